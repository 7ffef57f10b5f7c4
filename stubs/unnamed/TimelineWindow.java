// Stand-in for ExoPlayer's timeline window.
package unnamed;

public final class TimelineWindow {
    public Object uid;
    public boolean isSeekable;
    public boolean isLive;
    public long defaultPositionUs;
    public long durationUs = Util.TIME_UNSET;
}
