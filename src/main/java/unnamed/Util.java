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

    public static Handler createHandler(Handler.Callback callback) {
        return new Handler(getCurrentOrMainLooper(), callback);
    }
}
