package unnamed;

/**
 * An object whose type picks its job, for a client. Type 11: the load callback of an
 * {@link HlsPlaylistLoader}, which keeps the steering manifest that a finished load gives.
 */
public final class Ticker {
    public final int type;
    public final Object client;

    public Ticker(int type, Object client) {
        this.type = type;
        this.client = client;
    }

    public void onLoadCompleted(LoadRequest request) {
        if (type == 11) {
            ((HlsPlaylistLoader) client).manifest = (SteeringManifest) request.result;
        }
    }
}
