// Stand-in for ExoPlayer's progressive media source: the item and the data source factory it reads from.
package unnamed;

public final class ProgressiveMediaSourceImpl extends MediaSourceBase {
    public final Object dataSourceFactory;
    public final ExtractorsProvider extractorsFactory;
    public final Object loadPolicy;

    public ProgressiveMediaSourceImpl(MediaEntry mediaItem, Object dataSourceFactory, ExtractorsProvider extractorsFactory,
            DrmManager drmManager, Object loadPolicy) {
        super(mediaItem);
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
        this.loadPolicy = loadPolicy;
    }
}
