/*
 * Checks value-type behaviour: MotionPhotoMetadata equality, hash and text over its five fields,
 * SpliceCommand text that names the runtime subclass, and a ForwardingSeekMap that answers from
 * the WavSeekMap it wraps.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MotionPhotoMetadataTest {
    @Test
    public void equalityHashAndText() {
        MotionPhotoMetadata a = new MotionPhotoMetadata(1, 2, 3, 4, 5);
        assertEquals(a, new MotionPhotoMetadata(1, 2, 3, 4, 5));
        assertEquals(a.hashCode(), new MotionPhotoMetadata(1, 2, 3, 4, 5).hashCode());
        // Only videoSize differs, and that is enough to break equality.
        assertNotEquals(a, new MotionPhotoMetadata(1, 2, 3, 4, 6));
        assertEquals("Motion photo metadata: photoStartPosition=1, photoSize=2, photoPresentationTimestampUs=3,"
                + " videoStartPosition=4, videoSize=5", a.toString());
    }

    static final class TimeSignal extends SpliceCommand {}

    @Test
    public void spliceCommandNamesItsType() {
        assertEquals("SCTE-35 splice command: type=TimeSignal", new TimeSignal().toString());
    }

    @Test
    public void forwardingSeekMapForwards() {
        WavSeekMap wav = new WavSeekMap(new WavHeader(2, 1, 1000, 2, 16), 1, 2000, 0);
        // The empty body makes an anonymous subclass, so every answer below comes from the wrapped
        // map.
        ForwardingSeekMap map = new ForwardingSeekMap(wav) {};
        assertEquals(1_000_000, map.getDurationUs());
        assertTrue(map.isSeekable() && !map.isChangingDuration());
        assertEquals(1000, map.getSeekPoints(500_000).position);
    }
}
