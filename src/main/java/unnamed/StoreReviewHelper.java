package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Context and main-thread handler of the store calls (install referrer, in-app review). Each call
 * answers its result exactly once: the first finish wins the AtomicBoolean, later ones (a timeout
 * after the answer, a late listener) do nothing. Answers are posted to the main thread.
 */
public final class StoreReviewHelper {
    public final Context context;
    public final Handler handler;

    public StoreReviewHelper(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /** Ends the referrer connection held in holder and answers referrer, once. */
    public static void finishReferrer(
            AtomicBoolean done, StoreReviewHelper helper, ClientRef holder, MethodResult result, String referrer) {
        if (!done.compareAndSet(false, true)) return;
        ReferrerClient client = holder.client;
        if (client != null && !holder.ended) {
            holder.ended = true;
            try {
                client.endConnection();
            } catch (Exception ignored) {
            }
        }
        helper.handler.post(() -> result.success(referrer));
    }

    /** Answers whether the review flow completed, once. */
    public static void finishReview(AtomicBoolean done, StoreReviewHelper helper, MethodResult result, boolean completed) {
        if (done.compareAndSet(false, true)) helper.handler.post(() -> result.success(completed));
    }
}
