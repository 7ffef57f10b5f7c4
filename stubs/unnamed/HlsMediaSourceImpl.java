// Stand-in for ExoPlayer's HLS media source: the item, its data sources and playlist tracker.
package unnamed;

public final class HlsMediaSourceImpl extends MediaSourceBase {
    public final SourceProvider dataSourceFactory;
    public final PlaylistWatcher playlistTracker;
    public final boolean allowChunklessPreparation;

    public HlsMediaSourceImpl(MediaEntry mediaItem, SourceProvider dataSourceFactory, DrmProvider drmProvider,
            RetryPolicy loadErrorPolicy, DrmManager drmManager, RetryPolicy trackerPolicy, PlaylistWatcher playlistTracker,
            long timestampOffsetUs, boolean allowChunklessPreparation, int extraFlags) {
        // Only three arguments are kept; DRM, retry policies, timestamp offset and flags are
        // ignored.
        super(mediaItem);
        this.dataSourceFactory = dataSourceFactory;
        this.playlistTracker = playlistTracker;
        this.allowChunklessPreparation = allowChunklessPreparation;
    }
}
