package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.display.DisplayManager;
import android.os.Looper;
import android.view.Choreographer;
import android.view.Display;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplayManager;

@RunWith(RobolectricTestRunner.class)
public class DisplayVsyncListenerTest {
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void samplesVsyncAndResamplesOnDisplayChange() {
        DisplayManager displays = RuntimeEnvironment.getApplication().getSystemService(DisplayManager.class);
        DisplayVsyncListener listener = new DisplayVsyncListener(Choreographer.getInstance(), displays);
        listener.start();
        idle(100);
        long first = listener.lastFrameTimeNanos;
        assertNotEquals(Util.TIME_UNSET, first);
        idle(100);
        assertEquals(first, listener.lastFrameTimeNanos);
        ShadowDisplayManager.changeDisplay(Display.DEFAULT_DISPLAY, "w320dp-h480dp");
        idle(100);
        assertNotEquals(first, listener.lastFrameTimeNanos);
        listener.stop();
        idle(1000);
        assertEquals(Util.TIME_UNSET, listener.lastFrameTimeNanos);
        assertEquals(Util.TIME_UNSET, listener.vsyncIntervalNanos);
    }

    @Test
    public void vsyncRecordsFrameTimeAndInterval() throws Exception {
        DisplayManager displays = RuntimeEnvironment.getApplication().getSystemService(DisplayManager.class);
        DisplayVsyncListener listener = new DisplayVsyncListener(Choreographer.getInstance(), displays);
        listener.onVsync(frameData(5_000, 16_000_000, 32_666_667));
        assertEquals(5_000, listener.lastFrameTimeNanos);
        assertEquals(16_666_667, listener.vsyncIntervalNanos);
        listener.onVsync(frameData(6_000, 16_000_000));
        assertEquals(Util.TIME_UNSET, listener.vsyncIntervalNanos);
    }

    /** FrameData and its timelines can only be filled through their package-private members. */
    private static Choreographer.FrameData frameData(long frameTimeNanos, long... presentationNanos) throws Exception {
        Constructor<Choreographer.FrameData> constructor = Choreographer.FrameData.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        Choreographer.FrameData data = constructor.newInstance();
        Method allocate = Choreographer.FrameData.class.getDeclaredMethod("allocateFrameTimelines", int.class);
        allocate.setAccessible(true);
        allocate.invoke(data, presentationNanos.length);
        Method update = Choreographer.FrameData.class.getDeclaredMethod("update", long.class, int.class);
        update.setAccessible(true);
        update.invoke(data, frameTimeNanos, 0);
        Method setInCallback = Choreographer.FrameData.class.getDeclaredMethod("setInCallback", boolean.class);
        setInCallback.setAccessible(true);
        setInCallback.invoke(data, true);
        Method timelineUpdate = Choreographer.FrameTimeline.class.getDeclaredMethod("update", long.class, long.class, long.class);
        timelineUpdate.setAccessible(true);
        for (int i = 0; i < presentationNanos.length; i++) {
            timelineUpdate.invoke(data.getFrameTimelines()[i], i, presentationNanos[i], presentationNanos[i]);
        }
        return data;
    }
}
