/*
 * Builds a playlist request from the stored URI and the current pathway and throughput, and starts
 * loading it through playlistLoader with ticker passed along. It also converts a finished
 * LoadRequest into a LoadEvent. requestPlaylist needs started to be true, and it needs uri,
 * playlistState and playlistLoader to be set, with initialized playlist data.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public final class HlsPlaylistLoader {
    public Uri uri;
    public StateHolder playlistState;
    public SteeringManifest manifest;
    public SteeringCallback callback;
    public MainHandler retryHandler;
    public PlaylistLoader playlistLoader;
    public boolean started;
    public final DataSourceFactory player;
    public final Ticker ticker;
    public final MainHandler handler;

    public HlsPlaylistLoader(DataSourceFactory player) {
        this.player = player;
        this.ticker = new Ticker(11, this);
        // The handler is bound to the calling thread's looper, or to the main looper when that
        // thread has none.
        Looper looper = Util.getCurrentOrMainLooper();
        this.handler = new MainHandler(new Handler(looper, null));
    }

    /**
     * Combines the request's task id and DataSpec with the given times and with the last URI,
     * response headers and byte count that its data source recorded.
     */
    public static LoadEvent buildLoadEvent(LoadRequest loadRequest, long elapsedRealtimeMs, long loadDurationMs) {
        LoadEventBuilder builder = new LoadEventBuilder(loadRequest.taskId, loadRequest.dataSpec, elapsedRealtimeMs);
        StatsSource dataSource = loadRequest.dataSource;
        builder.uri = dataSource.lastUri;
        builder.responseHeaders = dataSource.lastResponseHeaders;
        builder.loadDurationMs = loadDurationMs;
        builder.bytesLoaded = dataSource.bytesRead;
        return new LoadEvent(builder);
    }

    // Loads the URI with the current pathway and throughput appended as sorted query parameters.
    public final void requestPlaylist() {
        HybridCommonUtils.checkState(this.started);
        Uri uri = this.uri;
        // This getClass() call only serves as a null check and throws NullPointerException if uri
        // was never set.
        uri.getClass();
        Uri.Builder builder = uri.buildUpon();
        Object[] keysAndValues = new Object[4];
        keysAndValues[0] = "_HLS_pathway";
        StateHolder playlistState = this.playlistState;
        playlistState.getClass();
        PlaylistData playlistData = (PlaylistData) playlistState.value;
        // Uninitialized playlist data fails here, before any pathway is read.
        HybridCommonUtils.checkState(playlistData.initialized);
        String pathway = playlistData.pathwayId;
        keysAndValues[1] = pathway;
        keysAndValues[2] = "_HLS_throughput";
        String throughput = String.valueOf(playlistData.throughputEstimator.getEstimate());
        keysAndValues[3] = throughput;
        ProductMatcherBase.checkEntryNotNull("_HLS_pathway", pathway);
        ProductMatcherBase.checkEntryNotNull("_HLS_throughput", throughput);
        ImmutableEntryMap queryParameters = ImmutableEntryMap.create(2, keysAndValues, null);
        // Copying into a TreeMap sorts the entries by key, so _HLS_pathway always comes before
        // _HLS_throughput in the query string.
        for (Map.Entry entry : new TreeMap<Object, Object>(queryParameters).entrySet()) {
            builder.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
        }
        Map headers = Collections.EMPTY_MAP;
        Uri requestUri = builder.build();
        requestUri.getClass();
        DataSpec dataSpec = new DataSpec(requestUri, 1, null, headers, 0L, -1L, 0);
        // Each call creates a new data source from player.
        LoadRequest loadRequest = new LoadRequest(this.player.createDataSource(), dataSpec, 8, new Factory(2));
        PlaylistLoader playlistLoader = this.playlistLoader;
        playlistLoader.getClass();
        playlistLoader.startLoading(loadRequest, this.ticker, 0);
    }
}
