package unnamed;

/** The stored outcome of a cancelled TimeoutFuture; cause tells whether it may interrupt. */
public final class Cancellation {
    public final boolean cause;

    public Cancellation(boolean cause) {
        this.cause = cause;
    }
}
