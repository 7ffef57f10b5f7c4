// Stand-in for ExoPlayer's handler wrapper: posts tasks and sends messages to one looper.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class TaskHandler {
    public final Handler a;

    public TaskHandler(Looper looper, Handler.Callback callback) {
        a = new Handler(looper, callback);
    }

    public static HandlerMessage obtain() {
        return new HandlerMessage();
    }

    public HandlerMessage sendMessage(int what, Object obj) {
        HandlerMessage message = obtain();
        message.a = a.obtainMessage(what, obj);
        return message;
    }

    public boolean post(Runnable task) {
        return a.post(task);
    }

    public void clear() {
        a.removeCallbacksAndMessages(null);
    }

    public void release() {
        clear();
    }
}
