package unnamed;

/**
 * Arithmetic on durations in kotlin.time.Duration's encoded form, which Java cannot call on Duration
 * itself: the value shifted left by one, with the lowest bit set when the value counts milliseconds
 * and clear when it counts nanoseconds. Plus or minus (2^62 - 1) milliseconds are the infinities.
 */
public final class Durations {
    public static final long ZERO = 0L;
    private static final long INFINITE = Long.MAX_VALUE;
    private static final long NEG_INFINITE = -Long.MAX_VALUE + 2;
    private static final long MAX_NANOS = 4611686018426999999L;
    private static final long MAX_NANOS_IN_MILLIS = MAX_NANOS / 1000000L;
    private static final long MAX_MILLIS = 4611686018427387903L;

    private Durations() {
    }

    /** first + second; infinities of opposite signs cannot be added. */
    public static long plus(long first, long second) {
        if (isInfinite(first)) {
            if (!isInfinite(second) || (first ^ second) >= 0L) {
                return first;
            }
            throw new IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.");
        }
        if (isInfinite(second)) {
            return second;
        }
        long firstValue = first >> 1;
        long secondValue = second >> 1;
        if ((first & 1L) == (second & 1L)) {
            long sum = firstValue + secondValue;
            return (first & 1L) == 0L ? ofNanosNormalized(sum) : ofMillisNormalized(sum);
        }
        return (first & 1L) == 1L ? addMixed(firstValue, secondValue) : addMixed(secondValue, firstValue);
    }

    /** The duration from start to end, counted in milliseconds. */
    public static long between(java.util.Date start, java.util.Date end) {
        return ofMillisNormalized(end.getTime() - start.getTime());
    }

    /** The whole milliseconds of duration; the infinities give Long.MAX_VALUE and Long.MIN_VALUE. */
    public static long inWholeMilliseconds(long duration) {
        if (isInfinite(duration)) {
            return duration > 0 ? Long.MAX_VALUE : Long.MIN_VALUE;
        }
        return (duration & 1L) == 1L ? duration >> 1 : (duration >> 1) / 1000000L;
    }

    private static boolean isInfinite(long duration) {
        return duration == INFINITE || duration == NEG_INFINITE;
    }

    private static long ofNanosNormalized(long nanos) {
        if (-MAX_NANOS <= nanos && nanos <= MAX_NANOS) {
            return nanos << 1;
        }
        return ((nanos / 1000000L) << 1) + 1L;
    }

    private static long ofMillisNormalized(long millis) {
        if (-MAX_NANOS_IN_MILLIS <= millis && millis <= MAX_NANOS_IN_MILLIS) {
            return (millis * 1000000L) << 1;
        }
        return (Math.max(-MAX_MILLIS, Math.min(millis, MAX_MILLIS)) << 1) + 1L;
    }

    private static long addMixed(long millis, long nanos) {
        long nanosAsMillis = nanos / 1000000L;
        long resultMillis = millis + nanosAsMillis;
        if (-MAX_NANOS_IN_MILLIS <= resultMillis && resultMillis <= MAX_NANOS_IN_MILLIS) {
            return (resultMillis * 1000000L + (nanos - nanosAsMillis * 1000000L)) << 1;
        }
        return (Math.max(-MAX_MILLIS, Math.min(resultMillis, MAX_MILLIS)) << 1) + 1L;
    }
}
