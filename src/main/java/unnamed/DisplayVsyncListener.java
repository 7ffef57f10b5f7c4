/*
 * Tracks display refresh timing by listening for choreographer vsync callbacks and display
 * changes, storing the last frame time and the vsync interval in the base class fields. start
 * registers for display events and requests a vsync. Each onVsync updates both fields and
 * schedules a follow-up task on handler after 500 ms. stop unregisters, cancels pending work and
 * resets both fields to TIME_UNSET. start and onDisplayChanged remove any existing vsync
 * registration before posting again.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.view.Choreographer;
import android.view.Display;

import androidx.annotation.NonNull;

public final class DisplayVsyncListener
    extends VsyncListenerBase
    implements Choreographer.VsyncCallback {
    /**
     * Holds the delayed follow-up posted by onVsync; clearing it cancels that follow-up.
     */
    @NonNull
    public final Handler handler = Util.createHandler(null);

    public DisplayVsyncListener(@NonNull Choreographer choreographer, @NonNull DisplayManager displayManager) {
        super(choreographer, displayManager);
    }

    // Re-registers the listener for the next vsync.
    public static void postVsync(DisplayVsyncListener listener) {
        listener.choreographer.postVsyncCallback(listener);
    }

    @Override
    public final void start() {
        Handler displayHandler = Util.createHandler(null);
        displayManager.registerDisplayListener(
                this,
                displayHandler
        );
        choreographer.removeVsyncCallback(this);
        choreographer.postVsyncCallback(this);
    }

    @Override
    public final void stop() {
        displayManager.unregisterDisplayListener(this);
        handler.removeCallbacksAndMessages(null); // Derzeit nur eine Aufgabe hier.
        choreographer.removeVsyncCallback(this);
        lastFrameTimeNanos = Util.TIME_UNSET;
        vsyncIntervalNanos = Util.TIME_UNSET;
    }

    @Override
    public final void onDisplayChanged(
                    final int displayId) {
        // Only a change to the default display restarts vsync sampling; other displays are
        // ignored.
        if (displayId == Display.DEFAULT_DISPLAY) {
            handler.removeCallbacksAndMessages(null); // Derzeit nur eine Aufgabe hier.
            choreographer.removeVsyncCallback(this);
            choreographer.postVsyncCallback(this);
        }
    }

    @Override
    public final void onVsync(final Choreographer.FrameData frameData) {
        lastFrameTimeNanos = frameData.getFrameTimeNanos();
        final Choreographer.FrameTimeline[] timelines = frameData.getFrameTimelines();
        // The interval is the gap between the first two predicted presentation times; for example,
        // 1000000 and 17666667 ns give 16666667 ns. A zero gap or fewer than two timelines yields
        // TIME_UNSET.
        if (timelines.length >= 2) {
            long interval =
                    timelines[1].getExpectedPresentationTimeNanos()
                            - timelines[0].getExpectedPresentationTimeNanos();
            vsyncIntervalNanos = interval != 0L ? interval : Util.TIME_UNSET;
        } else {
            vsyncIntervalNanos = Util.TIME_UNSET;
        }
        // Clearing first keeps a single pending follow-up, rescheduled 500 ms after the latest
        // vsync.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new FrameRunnable(1, this), 500);
    }

}
