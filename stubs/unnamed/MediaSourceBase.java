// Stand-in for ExoPlayer's media source: one playlist item. The host (or a test) sets what loading
// would learn: the duration, and whether the item is live and seekable.
package unnamed;

public class MediaSourceBase {
    public final MediaEntry mediaItem;
    public long durationUs = Util.TIME_UNSET;
    public boolean isLive;
    public boolean isSeekable;

    public MediaSourceBase(MediaEntry mediaItem) {
        this.mediaItem = mediaItem;
    }
}
