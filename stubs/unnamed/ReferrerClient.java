// Stand-in for Google Play's install referrer client, on a device without a store: the connection
// is answered on the main thread, hostDelayMs after it starts, with OK and the referrer the host set
// in hostReferrer, or with SERVICE_UNAVAILABLE while the host has set none.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class ReferrerClient {
    public static final int OK = 0;
    public static final int SERVICE_UNAVAILABLE = 1;

    /** The install referrer this device's host hands out; null: no referrer service. */
    public static volatile String hostReferrer;
    /** How long the host's referrer service takes to answer, in milliseconds of the main clock. */
    public static volatile long hostDelayMs;

    public final Context context;
    private volatile boolean connected;

    public interface StateListener {
        void onInstallReferrerSetupFinished(int responseCode);

        void onInstallReferrerServiceDisconnected();
    }

    public ReferrerClient(Context context) {
        this.context = context;
    }

    public void startConnection(StateListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            connected = hostReferrer != null;
            listener.onInstallReferrerSetupFinished(connected ? OK : SERVICE_UNAVAILABLE);
        }, hostDelayMs);
    }

    public String getInstallReferrer() {
        if (!connected) throw new IllegalStateException("Service not connected");
        return hostReferrer;
    }

    public void endConnection() {
        connected = false;
    }
}
