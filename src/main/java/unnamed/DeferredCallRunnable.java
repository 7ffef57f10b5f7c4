package unnamed;

/** Runnables over one payload, chosen by kind. Kind 2: runs the deferred call in payload. */
public final class DeferredCallRunnable implements Runnable {
    public final Object payload;

    public DeferredCallRunnable(int kind, Object payload) {
        this.payload = payload;
    }

    @Override
    public void run() {
        ((DeferredCall) payload).deliver();
    }
}
