/*
 * Drives DisplayVsyncListener under Robolectric in two ways: through its real start and stop cycle
 * on the main looper, and by feeding it hand-built Choreographer frame data. The first test
 * expects a frame time to be sampled after start, held while idle, resampled after the default
 * display changes, and reset to Util.TIME_UNSET by stop. The second test checks how the vsync
 * interval is taken from the frame timelines.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.hardware.display.DisplayManager;
import android.os.Looper;
import android.view.Choreographer;
import android.view.Display;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DisplayVsyncListenerTest {
    /**
     * Advances the main looper's virtual clock by ms and runs every callback due in that span,
     * which is how the listener's vsync callbacks get delivered.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Uses the process-wide Choreographer and the application's DisplayManager, so display changes
     * made through ShadowDisplayManager reach the listener.
     */
    private static DisplayVsyncListener newListener() {
        DisplayManager displays = RuntimeEnvironment.getApplication().getSystemService(DisplayManager.class);
        return new DisplayVsyncListener(Choreographer.getInstance(), displays);
    }

    @Test
    public void samplesVsyncAndResamplesOnDisplayChange() {
        DisplayVsyncListener listener = newListener();
        listener.start();
        idle(100);
        long first = listener.lastFrameTimeNanos;
        assertNotEquals(Util.TIME_UNSET, first);
        idle(100);
        // A second idle must leave the sample untouched, so the listener is expected to sample
        // once rather than on every frame.
        assertEquals(first, listener.lastFrameTimeNanos);
        // Reconfiguring the default display should trigger a fresh sample, so the next frame time
        // differs from the first.
        ShadowDisplayManager.changeDisplay(Display.DEFAULT_DISPLAY, "w320dp-h480dp");
        idle(100);
        assertNotEquals(first, listener.lastFrameTimeNanos);
        listener.stop();
        idle(1000);
        assertEquals(Util.TIME_UNSET, listener.lastFrameTimeNanos);
    }

    @Test
    public void vsyncRecordsFrameTimeAndIntervalUntilStop() {
        DisplayVsyncListener listener = newListener();
        // With a single timeline the interval stays TIME_UNSET.
        listener.onVsync(frameData(6_000, 16_000_000));
        assertEquals(Util.TIME_UNSET, listener.vsyncIntervalNanos);
        // Timelines at 16,000,000 and 32,666,667 ns give an interval of 32,666,667 − 16,000,000 =
        // 16,666,667 ns, and the frame time 5,000 replaces the earlier 6,000.
        listener.onVsync(frameData(5_000, 16_000_000, 32_666_667));
        assertEquals(5_000, listener.lastFrameTimeNanos);
        assertEquals(16_666_667, listener.vsyncIntervalNanos);
        // stop clears the interval as well as the frame time.
        listener.stop();
        assertEquals(Util.TIME_UNSET, listener.vsyncIntervalNanos);
    }

    /** FrameData and its timelines are filled only through package-private members. */
    private static Choreographer.FrameData frameData(long frameTimeNanos, long... presentationNanos) {
        // Timelines are allocated first because the loop below indexes getFrameTimelines(); update
        // sets the frame time and setInCallback flags the data as being inside a callback.
        Choreographer.FrameData data = ReflectionHelpers.callConstructor(Choreographer.FrameData.class);
        ReflectionHelpers.callInstanceMethod(data, "allocateFrameTimelines", from(int.class, presentationNanos.length));
        ReflectionHelpers.callInstanceMethod(data, "update", from(long.class, frameTimeNanos), from(int.class, 0));
        ReflectionHelpers.callInstanceMethod(data, "setInCallback", from(boolean.class, true));
        for (int i = 0; i < presentationNanos.length; i++) {
            long time = presentationNanos[i];
            // Each timeline receives its index, then the given time twice, once for each of
            // update's two time arguments.
            ReflectionHelpers.callInstanceMethod(data.getFrameTimelines()[i], "update",
                    from(long.class, (long) i), from(long.class, time), from(long.class, time));
        }
        return data;
    }
}
