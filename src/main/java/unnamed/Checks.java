package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Equality and state checks shared by the models and the player. */
public final class Checks {
    private Checks() {
    }

    /** Null-safe equality, as Kotlin's {@code ==}. */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkStateMessage(Object message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }
}
