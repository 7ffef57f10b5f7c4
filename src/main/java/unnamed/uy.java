package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.math.MathKt;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.UndispatchedCoroutine;

/** The first commit's rounding, clamping, list and coroutine-context helpers. */
public final class uy {
    private uy() {
    }

    /** value rounded to the nearest long, as Kotlin's roundToLong. */
    public static long D(double value) {
        return MathKt.roundToLong(value);
    }

    /** A millisecond count clamped to plus or minus 2^62 - 1, the infinite durations. */
    public static long g(long millis) {
        return Math.max(-4611686018427387903L, Math.min(millis, 4611686018427387903L));
    }

    /** A list of the one element. */
    public static List x(Object element) {
        return CollectionsKt.listOf(element);
    }

    /** The undispatched coroutine of continuation that saves oldValue, or null (kotlinx). */
    public static UndispatchedCoroutine L(Continuation continuation, CoroutineContext context, Object oldValue) {
        return CoroutineContextKt.updateUndispatchedCompletion(continuation, context, oldValue);
    }
}
