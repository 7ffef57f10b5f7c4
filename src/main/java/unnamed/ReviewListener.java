package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Takes the requested review flow and launches it on the helper's activity; the call answers true
 * once the launched flow completes, false when the request failed or there is no activity.
 */
public final class ReviewListener implements ReviewTask.OnCompleteListener {
    public final StoreReviewHelper helper;
    public final ReviewClient client;
    public final AtomicBoolean done;
    public final MethodResult result;

    public ReviewListener(StoreReviewHelper helper, ReviewClient client, AtomicBoolean done, MethodResult result) {
        this.helper = helper;
        this.client = client;
        this.done = done;
        this.result = result;
    }

    @Override public void onComplete(ReviewTask task) {
        Context context = helper.context;
        if (!task.isSuccessful() || !(context instanceof Activity)) {
            StoreReviewHelper.finishReview(done, helper, result, false);
            return;
        }
        client.launchReviewFlow((Activity) context, task.getResult())
                .addOnCompleteListener(flow -> StoreReviewHelper.finishReview(done, helper, result, flow.isSuccessful()));
    }
}
