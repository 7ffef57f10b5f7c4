// Stand-in for ExoPlayer's playlist timeline: one window and one period per media source.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistTimeline extends Timeline {
    public final List<MediaSourceBase> holders;
    public final ShuffleOrder shuffleOrder;

    public PlaylistTimeline(List holders, ShuffleOrder shuffleOrder) {
        this.holders = new ArrayList<>(holders);
        this.shuffleOrder = shuffleOrder;
    }

    @Override public int getWindowCount() {
        return holders.size();
    }

    @Override public int getPeriodCount() {
        return holders.size();
    }

    @Override public TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        MediaSourceBase source = holders.get(windowIndex);
        window.uid = source;
        window.isLive = source.isLive;
        window.isSeekable = source.isSeekable;
        window.durationUs = source.durationUs;
        // The default position is fixed at 0 and the projection argument is ignored, unlike
        // ExoPlayer, which takes both from the source's timeline.
        window.defaultPositionUs = 0L;
        return window;
    }

    @Override public int indexOfPeriod(Object periodUid) {
        return holders.indexOf(periodUid);
    }
}
