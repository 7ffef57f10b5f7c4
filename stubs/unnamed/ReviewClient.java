// Stand-in for Google Play's in-app review manager, on a device without a store: the review flow
// completes without showing any UI. The requested "review info" is the ReviewContext of this
// client; launching succeeds on an activity that is not finishing.
package unnamed;

import android.app.Activity;

public final class ReviewClient {
    public final ReviewContext reviewContext;

    public ReviewClient(ReviewContext reviewContext) {
        this.reviewContext = reviewContext;
    }

    public ReviewTask requestReviewFlow() {
        return new ReviewTask(reviewContext, true);
    }

    public ReviewTask launchReviewFlow(Activity activity, Object reviewInfo) {
        return new ReviewTask(null, reviewInfo == reviewContext && !activity.isFinishing());
    }
}
