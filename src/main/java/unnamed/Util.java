package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Time and thread helpers of the media code. */
public final class Util {
    /** The "unset" time value; it passes through conversions unchanged. */
    public static final long TIME_UNSET = -9223372036854775807L;

    private Util() {}

    public static long msToUs(long timeMs) {
        return timeMs == TIME_UNSET ? timeMs : timeMs * 1000;
    }

    public static long usToMs(long timeUs) {
        return timeUs == TIME_UNSET ? timeUs : timeUs / 1000;
    }

    public static float constrainValue(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    /** Returns value * multiplier / divisor, exact before the rounding. */
    public static long scaleTimestamp(long value, long multiplier, long divisor, RoundingMode mode) {
        return BigDecimal.valueOf(value)
                .multiply(BigDecimal.valueOf(multiplier))
                .divide(BigDecimal.valueOf(divisor), 0, mode)
                .longValueExact();
    }

    /** The calling thread's looper, or the main looper when the thread has none. */
    public static Looper getCurrentOrMainLooper() {
        Looper looper = Looper.myLooper();
        return looper != null ? looper : Looper.getMainLooper();
    }

    /**
     * Index of the first element of the ascending array above value (or equal to it when
     * inclusive); array.length when there is none.
     */
    public static int binarySearchCeil(long[] array, long value, boolean inclusive) {
        int index = java.util.Arrays.binarySearch(array, value);
        if (index < 0) return ~index;
        if (inclusive) {
            while (index > 0 && array[index - 1] == value) index--;
            return index;
        }
        while (index < array.length && array[index] == value) index++;
        return index;
    }

    public static Handler createHandler(Handler.Callback callback) {
        return new Handler(getCurrentOrMainLooper(), callback);
    }
}
