package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Answers a store call that its service left unanswered. Kind 1 is the install referrer call,
 * answered with a null referrer.
 */
public final class TimeoutRunnable implements Runnable {
    public final AtomicBoolean done;
    public final StoreReviewHelper helper;
    public final ClientRef holder;
    public final MethodResult result;
    public final int kind;

    public TimeoutRunnable(AtomicBoolean done, StoreReviewHelper helper, ClientRef holder, MethodResult result, int kind) {
        this.done = done;
        this.helper = helper;
        this.holder = holder;
        this.result = result;
        this.kind = kind;
    }

    @Override public void run() {
        if (kind == 1) StoreReviewHelper.finishReferrer(done, helper, holder, result, null);
    }
}
