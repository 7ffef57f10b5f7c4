package unnamed;

import android.os.Build;

import kotlin.ExceptionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.internal.ThreadContextKt;

/** The first commit's coroutine thread-context, interception and exception helpers. */
public final class ia2 {
    /** What Z returns when the context holds no thread-context elements. */
    public static final Object f = ThreadContextKt.NO_THREAD_ELEMENTS;

    private ia2() {
    }

    /** Switches this thread to context's thread-context elements; returns the values to restore. */
    public static Object Z(CoroutineContext context, Object countOrElement) {
        return ThreadContextKt.updateThreadContext(context, countOrElement);
    }

    /** Restores the thread-context values that Z returned. */
    public static void R(CoroutineContext context, Object oldValue) {
        ThreadContextKt.restoreThreadContext(context, oldValue);
    }

    /** continuation wrapped by its context's interceptor, if it has one. */
    public static Continuation A(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }

    /** Attaches suppressed to error. */
    public static void g(Throwable error, Throwable suppressed) {
        ExceptionsKt.addSuppressed(error, suppressed);
    }

    /** True from API level 26 (O) on. */
    public static boolean B() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
