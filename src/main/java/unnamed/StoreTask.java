package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Store tasks, chosen by kind. Kind 1 (done, result, callback, listener, pending) answers a billing
 * setup once and then runs the requests waiting for the connection. Kind 2 (client, done, helper,
 * holder, result) reads the install referrer and answers it once.
 */
public final class StoreTask implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final int kind;

    public StoreTask(Object a, Object b, Object c, Object d, Object e, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            if (!((AtomicBoolean) a).compareAndSet(false, true)) return;
            BillingResult result = (BillingResult) b;
            ((BillingSetupCallback) c).a(result);
            ArrayList pending = (ArrayList) e;
            if (result.responseCode == 0) {
                for (Object request : pending) ((Runnable) request).run();
            }
            pending.clear();
            return;
        }
        String referrer = null;
        try {
            referrer = ((ReferrerClient) a).getInstallReferrer();
        } catch (Exception ignored) {
        }
        StoreReviewHelper.finishReferrer((AtomicBoolean) b, (StoreReviewHelper) c, (ClientRef) d, (MethodResult) e, referrer);
    }
}
