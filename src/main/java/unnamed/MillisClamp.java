package unnamed;

/** Clamping of millisecond counts. */
public final class MillisClamp {
    private MillisClamp() {
    }

    /** A millisecond count clamped to plus or minus 2^62 - 1, the infinite durations. */
    public static long clamp(long millis) {
        return Math.max(-4611686018427387903L, Math.min(millis, 4611686018427387903L));
    }
}
