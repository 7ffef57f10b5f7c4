// Stand-in for ExoPlayer's handler-wrapper message: a message sent once to its target.
package unnamed;

import android.os.Message;

public final class HandlerMessage {
    public Message message;

    public void send() {
        message.sendToTarget();
        message = null;
    }
}
