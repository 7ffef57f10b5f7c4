package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Answers the install referrer call from the referrer service: the referrer when the connection
 * is set up, null for any other response or a lost connection.
 */
public final class ReferrerListener implements ReferrerClient.StateListener {
    public final AtomicBoolean done;
    public final StoreReviewHelper helper;
    public final ClientRef holder;
    public final MethodResult result;
    public final ReferrerClient client;

    public ReferrerListener(
            AtomicBoolean done, StoreReviewHelper helper, ClientRef holder, MethodResult result, ReferrerClient client) {
        this.done = done;
        this.helper = helper;
        this.holder = holder;
        this.result = result;
        this.client = client;
    }

    @Override public void onInstallReferrerSetupFinished(int responseCode) {
        String referrer = null;
        if (responseCode == ReferrerClient.OK) {
            try {
                referrer = client.getInstallReferrer();
            } catch (Exception ignored) {
            }
        }
        StoreReviewHelper.finishReferrer(done, helper, holder, result, referrer);
    }

    @Override public void onInstallReferrerServiceDisconnected() {
        StoreReviewHelper.finishReferrer(done, helper, holder, result, null);
    }
}
