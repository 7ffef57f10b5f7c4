package unnamed;

/** Where an extractor asks its input to go on reading. */
public final class SeekPosition {
    public long position;
}
