package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Store callbacks, chosen by kind. Kind 9: the billing service disconnected; a new setup may answer again. */
public final class i6 implements Runnable {
    public final ng listener;
    public final AtomicBoolean done;

    public i6(ng listener, AtomicBoolean done, s1 callback, int kind) {
        this.listener = listener;
        this.done = done;
    }

    @Override
    public void run() {
        done.set(false);
        listener.a();
    }
}
