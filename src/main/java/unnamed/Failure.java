/*
 * Holds the throwable of a failed future; requireNonNull makes construction with null throw
 * NullPointerException.
 */
package unnamed;

import java.util.Objects;

/** The stored outcome of a failed TimeoutFuture. */
public final class Failure {
    public static final Failure FALLBACK = new Failure(new Throwable("Failure occurred while trying to finish a future."));

    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = Objects.requireNonNull(exception);
    }
}
