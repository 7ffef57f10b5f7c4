package unnamed;

import java.io.File;

/**
 * One piece of a recording in the {@link CacheBuffer}: its bytes from {@link #start} on, held in
 * {@link #data} in memory or in {@link #file} on disk. Fields are guarded by the buffer's lock.
 */
public final class CacheChunk {
    /** Offset of the first byte in the whole recording. */
    public final long start;
    public final byte[] data;
    public final File file;
    /** Bytes written so far; bytes below it never change again. */
    public long length;
    /** Stream time covered, in microseconds from the recording's first timestamp; -1 unknown. */
    public long startTimeUs;
    public long endTimeUs;

    public CacheChunk(long start, byte[] data, File file, long timeUs) {
        this.start = start;
        this.data = data;
        this.file = file;
        this.startTimeUs = timeUs;
        this.endTimeUs = timeUs;
    }
}
