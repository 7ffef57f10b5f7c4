// Stand-in for the Google Play task that the in-app review calls return: already finished, it
// calls each listener on the main thread.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class ReviewTask {
    public interface OnCompleteListener {
        void onComplete(ReviewTask task);
    }

    private final Object result;
    private final boolean successful;

    public ReviewTask(Object result, boolean successful) {
        this.result = result;
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public Object getResult() {
        return result;
    }

    public ReviewTask addOnCompleteListener(OnCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
