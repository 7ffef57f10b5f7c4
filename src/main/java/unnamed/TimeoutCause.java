package unnamed;

import java.util.concurrent.TimeoutException;

/** Why a TimeoutFuture failed: its timer fired before the delegate finished. */
public final class TimeoutCause extends TimeoutException {
    public TimeoutCause(String message) {
        super(message);
    }
}
