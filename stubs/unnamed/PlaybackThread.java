// Stand-in for ExoPlayer's internal player: the engine's own playback thread. Here it only takes
// messages; message 7 (release) wakes the waiter and ends the thread.
package unnamed;

import android.os.HandlerThread;
import android.os.Looper;

public final class PlaybackThread {
    public final Looper thread;
    public final Object messageQueue = new Object();
    public final TaskHandler handler;
    public final long timeoutMs = 500L;
    public boolean released;

    public PlaybackThread() {
        HandlerThread handlerThread = new HandlerThread("ExoPlayer:Playback");
        handlerThread.setDaemon(true);
        handlerThread.start();
        thread = handlerThread.getLooper();
        handler = new TaskHandler(thread, message -> {
            if (message.what == 7) {
                ((MessageWaiter) message.obj).open();
                thread.quitSafely();
            }
            return true;
        });
    }

    /** The first period after periodUid in oldTimeline that newTimeline still holds, as a window index there. */
    public static int resolveSubsequentPeriod(TimelineWindow window, Period period, int repeatMode, boolean shuffleModeEnabled,
            Object periodUid, Timeline oldTimeline, Timeline newTimeline) {
        int oldIndex = oldTimeline.indexOfPeriod(periodUid);
        for (int i = oldIndex + 1; oldIndex != -1 && i < oldTimeline.getPeriodCount(); i++) {
            int newIndex = newTimeline.indexOfPeriod(oldTimeline.getWindow(i, window, 0L).uid);
            if (newIndex != -1) return newIndex;
        }
        return -1;
    }
}
