package unnamed;

/** Runnables over one payload, chosen by kind. Kind 2: runs the deferred call in payload. */
public final class u42 implements Runnable {
    public final Object payload;

    public u42(int kind, Object payload) {
        this.payload = payload;
    }

    @Override
    public void run() {
        ((xo1) payload).c();
    }
}
