package unnamed;

/** A place to seek to: a time and the byte position where it starts. */
public final class SeekPoints {
    public final long timeUs;
    public final long position;

    public SeekPoints(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }
}
