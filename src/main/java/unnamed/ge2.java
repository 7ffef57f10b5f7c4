package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** The first commit's throw helpers: each throws the exception its callers expect, with their message. */
public final class ge2 {
    private ge2() {
    }

    /** Throws IllegalArgumentException(message). */
    public static void o(String message) {
        Intrinsics.throwIllegalArgument(message);
    }

    /** Throws NullPointerException(message). */
    public static void q(String message) {
        Intrinsics.throwJavaNpe(message);
    }

    /** Throws IllegalStateException(message). */
    public static void s(String message) {
        Intrinsics.throwIllegalState(message);
    }

    /** Throws IllegalStateException without a message. */
    public static void f() {
        Intrinsics.throwIllegalState();
    }
}
