package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Store tasks, chosen by kind. Kind 1 (done, result, callback, listener, pending) answers a billing
 * setup once and then runs the requests waiting for the connection. Kind 2 (client, done, helper,
 * holder, result) reads the install referrer and answers it once.
 */
public final class StoreTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int kind;

    public StoreTask(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            if (!((AtomicBoolean) first).compareAndSet(false, true)) return;
            BillingResult result = (BillingResult) second;
            ((BillingSetupCallback) third).onSetupResult(result);
            ArrayList pending = (ArrayList) fifth;
            if (result.responseCode == 0) {
                for (Object request : pending) ((Runnable) request).run();
            }
            pending.clear();
            return;
        }
        String referrer = null;
        try {
            referrer = ((ReferrerClient) first).getInstallReferrer();
        } catch (Exception ignored) {
        }
        StoreReviewHelper.finishReferrer((AtomicBoolean) second, (StoreReviewHelper) third, (ClientRef) fourth, (MethodResult) fifth, referrer);
    }
}
