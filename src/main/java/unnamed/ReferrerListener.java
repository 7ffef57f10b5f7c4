package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The install referrer service's listener of one call. A finished setup goes to the app's referrer
 * task, PlayerPlugin.handleResponseCode (any code but OK answers null at once; OK reads the referrer
 * on a new thread); a lost connection answers null.
 */
public final class ReferrerListener implements ReferrerClient.StateListener {
    public final AtomicBoolean done;
    public final StoreReviewHelper helper;
    public final ClientRef holder;
    public final MethodResult result;
    public final PlayerPlugin task;

    public ReferrerListener(
            AtomicBoolean done, StoreReviewHelper helper, ClientRef holder, MethodResult result, ReferrerClient client) {
        this.done = done;
        this.helper = helper;
        this.holder = holder;
        this.result = result;
        this.task = new PlayerPlugin(done, helper, holder, result, client);
    }

    @Override public void onInstallReferrerSetupFinished(int responseCode) {
        task.handleResponseCode(responseCode);
    }

    @Override public void onInstallReferrerServiceDisconnected() {
        StoreReviewHelper.finishReferrer(done, helper, holder, result, null);
    }
}
