// Stand-in for ExoPlayer's handler wrapper: posts tasks and sends messages to one looper.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class TaskHandler {
    public final Handler handler;

    public TaskHandler(Looper looper, Handler.Callback callback) {
        handler = new Handler(looper, callback);
    }

    public static HandlerMessage obtain() {
        return new HandlerMessage();
    }

    /**
     * Unlike Android's Handler.sendMessage, this only obtains a message from the handler and never
     * enqueues it.
     */
    public HandlerMessage sendMessage(int what, Object obj) {
        HandlerMessage message = obtain();
        message.message = handler.obtainMessage(what, obj);
        return message;
    }

    public boolean post(Runnable task) {
        return handler.post(task);
    }

    public void clear() {
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        clear();
    }
}
