package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;

/**
 * Samples vsync timing from a Choreographer and listens to display changes. Both times read
 * Util.TIME_UNSET until a vsync gives them.
 */
public abstract class VsyncListenerBase implements DisplayManager.DisplayListener {
    public final Choreographer choreographer;
    public final DisplayManager displayManager;
    public long lastFrameTimeNanos = Util.TIME_UNSET;
    public long vsyncIntervalNanos = Util.TIME_UNSET;

    protected VsyncListenerBase(Choreographer choreographer, DisplayManager displayManager) {
        this.choreographer = choreographer;
        this.displayManager = displayManager;
    }

    public abstract void start();

    public abstract void stop();

    @Override
    public void onDisplayAdded(int displayId) {}

    @Override
    public void onDisplayRemoved(int displayId) {}
}
