package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/** Listener that copies the delegate's outcome into the future once the delegate is done. */
public final class SetFuture implements Runnable {
    public final TimeoutFuture future;
    public final ListenableFuture delegate;

    public SetFuture(TimeoutFuture future, ListenableFuture delegate) {
        this.future = future;
        this.delegate = delegate;
    }

    @Override
    public void run() {
        if (future.value == this && Helper.ATOMIC_HELPER.casValue(future, this, TimeoutFuture.getDone(delegate))) {
            TimeoutFuture.complete(future);
        }
    }
}
