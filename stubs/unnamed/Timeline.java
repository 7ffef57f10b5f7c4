// Stand-in for ExoPlayer's timeline: windows and periods of the playlist.
package unnamed;

import android.util.Pair;

public abstract class Timeline {
    public static final Timeline EMPTY = new PlaylistTimeline(java.util.Collections.emptyList(), null);

    public abstract int getWindowCount();

    public abstract int getPeriodCount();

    public abstract TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs);

    public abstract int indexOfPeriod(Object periodUid);

    public boolean isEmpty() {
        return getWindowCount() == 0;
    }

    /** The period holding a window position, with the position in that period. */
    public Pair getPeriodPosition(TimelineWindow window, Period period, int windowIndex, long windowPositionUs) {
        getWindow(windowIndex, window, 0L);
        return Pair.create(window.uid, windowPositionUs);
    }
}
