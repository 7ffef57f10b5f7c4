package unnamed;

/**
 * Holds a buffer, a size and a time value. All three are final.
 */
public final class ChunkInfo {
    public final DataBuffer buffer;
    public final int size;
    public final long timeUs;

    public ChunkInfo(DataBuffer buffer, int size, long timeUs) {
        this.buffer = buffer;
        this.size = size;
        this.timeUs = timeUs;
    }
}
