package unnamed;

/** How long cached purchases data stays fresh, in the foreground and in the background. */
public final class CacheFreshness {
    public static final CacheFreshness DEFAULT = new CacheFreshness(5L * 60 * 1000, 25L * 60 * 60 * 1000);

    public final long foregroundMs;
    public final long backgroundMs;

    public CacheFreshness(long foregroundMs, long backgroundMs) {
        this.foregroundMs = foregroundMs;
        this.backgroundMs = backgroundMs;
    }
}
