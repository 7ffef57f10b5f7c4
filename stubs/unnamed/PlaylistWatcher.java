// Stand-in for ExoPlayer's HLS playlist tracker.
package unnamed;

/**
 * This only stores its arguments; ExoPlayer's tracker loads and refreshes playlists.
 */
public final class PlaylistWatcher {
    public final SourceProvider dataSourceFactory;
    public final RetryPolicy retryPolicy;
    public final ExtractorFactory parserFactory;

    public PlaylistWatcher(SourceProvider dataSourceFactory, RetryPolicy retryPolicy, ExtractorFactory parserFactory) {
        this.dataSourceFactory = dataSourceFactory;
        this.retryPolicy = retryPolicy;
        this.parserFactory = parserFactory;
    }
}
