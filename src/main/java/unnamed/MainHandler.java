package unnamed;

import android.os.Handler;

/** The handler that a loader posts its work to. */
public final class MainHandler {
    public final Handler handler;

    public MainHandler(Handler handler) {
        this.handler = handler;
    }
}
