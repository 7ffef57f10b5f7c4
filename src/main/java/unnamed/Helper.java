/*
 * Lets callers replace a TimeoutFuture's value atomically, but only while it still holds the
 * expected object.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** Atomic compare-and-set of a TimeoutFuture's stored value. */
public final class Helper {
    public static final Helper ATOMIC_HELPER = new Helper();

    /**
     * The updater needs a volatile Object field named value in TimeoutFuture, or creating it
     * throws.
     */
    private static final AtomicReferenceFieldUpdater<TimeoutFuture, Object> VALUE =
            AtomicReferenceFieldUpdater.newUpdater(TimeoutFuture.class, Object.class, "value");

    public boolean casValue(TimeoutFuture future, Object expect, Object update) {
        return VALUE.compareAndSet(future, expect, update);
    }
}
