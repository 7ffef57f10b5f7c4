package unnamed;

/** When an update started and how long it took, in milliseconds. */
public final class Timing {
    public final long startMs;
    public final long durationMs;

    public Timing(long startMs, long durationMs) {
        this.startMs = startMs;
        this.durationMs = durationMs;
    }

    @Override
    public String toString() {
        return "Timing(startMs=" + startMs + ", durationMs=" + durationMs + ")";
    }
}
