package unnamed;

/** Maps times to positions in a media input. */
public interface SeekMap {
    boolean isSeekable();

    boolean isChangingDuration();

    SeekPoints getSeekPoints(long timeUs);

    long getDurationUs();
}
