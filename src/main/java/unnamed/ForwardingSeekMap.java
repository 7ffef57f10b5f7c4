package unnamed;

/**
 * Leitet alle Anfragen an eine andere {@link SeekMap} weiter. Unterklassen
 * überschreiben nur, was sie anders sehen wollen.
 */
public abstract class ForwardingSeekMap implements SeekMap {
    public final SeekMap delegate;

    public ForwardingSeekMap(SeekMap delegate) {
        this.delegate = delegate;
    }

    /**
     * isSeekable and isChangingDuration are final. Subclasses can change only the seek points and
     * the duration.
     */
    @Override
    public final boolean isSeekable() {
        return delegate.isSeekable();
    }

    @Override
    public final boolean isChangingDuration() {
        return delegate.isChangingDuration();
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        return delegate.getSeekPoints(timeUs);
    }

    @Override
    public long getDurationUs() {
        return delegate.getDurationUs();
    }
}
