package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Store callbacks, chosen by kind. Kind 9: the billing service disconnected; a new setup may answer again. */
public final class StoreCallbackRunnable implements Runnable {
    public final BillingDisconnectListener listener;
    public final AtomicBoolean done;

    public StoreCallbackRunnable(BillingDisconnectListener listener, AtomicBoolean done, BillingSetupCallback callback, int kind) {
        this.listener = listener;
        this.done = done;
    }

    @Override
    public void run() {
        done.set(false);
        listener.onDisconnected();
    }
}
