package unnamed;

import java.io.RandomAccessFile;

/**
 * Read position of one {@link LiveStreamDataSource} in a {@link CacheBuffer}, with the chunk
 * whose file it holds open.
 */
public final class CacheReader {
    public final CacheBuffer buffer;
    public long position;
    public CacheChunk chunk;
    public RandomAccessFile file;

    public CacheReader(CacheBuffer buffer, long position) {
        this.buffer = buffer;
        this.position = position;
    }
}
