package unnamed;

import java.util.concurrent.TimeUnit;

import kotlin.time.DurationUnit;
import kotlin.time.DurationUnitKt;

/** Millisecond conversion of a duration's parts. */
public final class DurationConversions {
    private DurationConversions() {
    }

    /**
     * A non-negative amount of unit in milliseconds, saturating at 2^62 - 1 (an infinite duration's
     * milliseconds).
     */
    public static long toMillis(long amount, DurationUnit unit) {
        long millis = TimeUnit.MILLISECONDS.convert(amount, DurationUnitKt.toTimeUnit(unit));
        return Math.min(millis, 4611686018427387903L);
    }
}
