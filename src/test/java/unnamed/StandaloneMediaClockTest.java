/*
 * Checks that a standalone media clock holds its reset position until started, then advances by
 * elapsed time times playback speed; Robolectric's SystemClock.sleep moves time exactly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StandaloneMediaClockTest {
    @Test
    public void movesOnlyWhenStartedAtItsSpeed() {
        StandaloneMediaClock clock = new StandaloneMediaClock(new Clock() {});
        clock.resetPosition(5_000);
        SystemClock.sleep(1000);
        assertEquals(5_000, clock.getPositionUs());
        clock.start();
        SystemClock.sleep(1000);
        assertEquals(1_005_000, clock.getPositionUs());
        clock.setPlaybackParameters(new PlaybackParameters(2f));
        assertEquals(1_005_000, clock.getPositionUs());
        SystemClock.sleep(500);
        // After the speed change, 500 ms count double: 1 005 000 + 2 × 500 000 = 2 005 000 µs.
        assertEquals(2_005_000, clock.getPositionUs());
    }
}
