// Stand-in for ExoPlayer's handler-wrapper message: a message (a) sent once to its target.
package unnamed;

import android.os.Message;

public final class HandlerMessage {
    public Message a;

    public void send() {
        a.sendToTarget();
        a = null;
    }
}
