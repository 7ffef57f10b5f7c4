/*
 * Holds one outcome in the volatile value field and passes it to blocked get callers and to
 * listeners. The code that finishes the future first stores the outcome in value, then calls
 * complete. Under the future's lock, complete clears delegate, wakes the waiters and takes the
 * listener list. After the lock is released, each listener runs on its own executor. cancel only
 * wins while no outcome is stored, so a stored outcome stays.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future that takes its delegate's outcome, or fails with a {@link TimeoutCause} when its timer
 * task (DispatchRunnable's default kind) runs first. value is null while pending, a SetFuture while
 * it waits on the delegate, else the outcome: the result (NULL for null), a Failure or a
 * Cancellation.
 */
public final class TimeoutFuture<V> implements ListenableFuture<V> {
    /**
     * Stands in for a null result, so that null in value keeps meaning pending.
     */
    private static final Object NULL = new Object();

    public volatile Object value;
    public ListenableFuture<V> delegate;
    public Delayed timer;
    private final List<Object[]> listeners = new ArrayList<>();

    public TimeoutFuture(ListenableFuture<V> delegate, Delayed timer) {
        this.delegate = delegate;
        this.timer = timer;
    }

    /** The stored form of a finished future's outcome. */
    public static Object getDone(ListenableFuture<?> future) {
        // Checked first, so a cancelled delegate is stored as a Cancellation without calling get
        // on it.
        if (future.isCancelled()) return new Cancellation(false);
        try {
            Object result = future.get();
            return result == null ? NULL : result;
        } catch (ExecutionException e) {
            return new Failure(e.getCause());
        } catch (CancellationException e) {
            return new Cancellation(false);
        } catch (Throwable t) {
            return new Failure(t);
        }
    }

    /** Wakes the waiters and runs the listeners of a future that has just got its outcome. */
    public static void complete(TimeoutFuture<?> future) {
        List<Object[]> toRun;
        synchronized (future) {
            future.delegate = null;
            future.notifyAll();
            toRun = new ArrayList<>(future.listeners);
            future.listeners.clear();
        }
        // Listeners run after the lock is released, each on the executor it was added with.
        for (Object[] listener : toRun) ((Executor) listener[1]).execute((Runnable) listener[0]);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            // This check runs under the same lock that complete takes. A listener is therefore
            // either queued before complete copies the list, or it sees the stored outcome and
            // runs directly below.
            if (!isDone()) {
                listeners.add(new Object[] {listener, executor});
                return;
            }
        }
        executor.execute(listener);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        Object current = value;
        if ((current == null || current instanceof SetFuture)
                && Helper.ATOMIC_HELPER.casValue(this, current, new Cancellation(mayInterruptIfRunning))) {
            // Passes a cancel on to the delegate this future was waiting on.
            if (current instanceof SetFuture) ((SetFuture) current).delegate.cancel(mayInterruptIfRunning);
            complete(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean isCancelled() {
        return value instanceof Cancellation;
    }

    @Override
    public boolean isDone() {
        Object current = value;
        return current != null && !(current instanceof SetFuture);
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            while (!isDone()) wait();
        }
        return outcome();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            // Waits whole milliseconds, at least 1, because wait(0) would have no limit; for
            // example, 500000 ns left gives wait(1).
            for (long left; !isDone(); wait(Math.max(1L, left / 1000000L))) {
                left = deadline - System.nanoTime();
                if (left <= 0) throw new TimeoutException();
            }
        }
        return outcome();
    }

    @SuppressWarnings("unchecked")
    private V outcome() throws ExecutionException {
        Object current = value;
        // Failure is rethrown as its cause wrapped in ExecutionException, and NULL maps back to
        // null.
        if (current instanceof Failure) throw new ExecutionException(((Failure) current).exception);
        if (current instanceof Cancellation) throw new CancellationException();
        return current == NULL ? null : (V) current;
    }
}
