/*
 * Groups a ByteBuffer, a size and a time value into one object with final fields.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ChunkInfo {
    public final ByteBuffer buffer;
    public final int size;
    public final long timeUs;

    public ChunkInfo(ByteBuffer buffer, int size, long timeUs) {
        this.buffer = buffer;
        this.size = size;
        this.timeUs = timeUs;
    }
}
