// Stand-in for the Google Play services API-client types that HybridCommonUtils.buildClient names:
// the client it builds, the client settings and the connection listeners.
package unnamed;

public final class GoogleApiClient {
    private GoogleApiClient() {
    }

    public interface Client {
    }

    public static class ClientSettings {
    }

    public interface ConnectionCallbacks {
    }

    public interface OnConnectionFailedListener {
    }

    /** The listener type a typed client builder takes: both callbacks in one object. */
    public interface InternalCallbacks extends ConnectionCallbacks, OnConnectionFailedListener {
    }
}
