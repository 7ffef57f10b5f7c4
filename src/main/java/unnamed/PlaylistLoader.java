package unnamed;

import android.os.Handler;
import android.util.Log;

import java.io.IOException;

/**
 * Runs each load on a thread of its own, retrying a failed one up to minRetryCount times, and
 * tells the callback of a finished load on the thread that started it.
 */
public final class PlaylistLoader {
    public volatile Thread thread;
    public volatile IOException error;

    public void startLoading(LoadRequest request, Ticker callback, int minRetryCount) {
        Handler handler = Util.createHandler(null);
        thread = new Thread(() -> {
            for (int attempt = 0; ; attempt++) {
                try {
                    request.load();
                    handler.post(() -> callback.onLoadCompleted(request));
                    return;
                } catch (IOException e) {
                    if (attempt >= minRetryCount) {
                        error = e;
                        Log.w("PlaylistLoader", "Load failed: " + request.dataSpec.uri, e);
                        return;
                    }
                }
            }
        }, "PlaylistLoader");
        thread.start();
    }
}
