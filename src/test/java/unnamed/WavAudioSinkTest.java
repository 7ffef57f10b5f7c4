/*
 * Checks a WAV sink that describes its track from the header and emits timed PCM samples, and that
 * refuses a header whose block size disagrees with its channels and bit depth.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WavAudioSinkTest {
    @Test
    public void configuresAndWritesWholeBlocks() throws Exception {
        RecordingOutput output = new RecordingOutput();
        // Mono, 16 bit, 1000 Hz: 2-byte blocks, a 200-byte buffer.
        WavAudioSink sink = new WavAudioSink(output, output, new WavHeader(2, 1, 1000, 2, 16), "audio/x-wav", 0);
        sink.configure(0, 450);
        // 450 bytes are 225 two-byte samples: 225 ms at 1000 Hz.
        assertEquals(225_000, output.durationUs);
        assertEquals(225_000, output.seekMap.getDurationUs());
        // The audio/x-wav passed in is reported as audio/wav.
        assertEquals("audio/wav", output.format.sampleMimeType);
        // 1000 Hz × 1 channel × 16 bits = 16 000 bits per second.
        assertEquals(16_000, output.format.bitrate);
        assertEquals(200, output.format.maxInputSize);

        byte[] pcm = new byte[450];
        for (int i = 0; i < pcm.length; i++) {
            pcm[i] = (byte) i;
        }
        ExtractorInput input = new ExtractorInput(pcm);
        sink.reset(1_000_000);
        assertFalse(sink.write(input, 301));
        assertTrue(sink.write(input, 101));
        // The first sample starts at the reset time, 1 s, with a full 200-byte buffer.
        assertArrayEquals(new long[] {1_000_000, 200, 0}, output.samples.get(0));
        // 100 samples written at 1000 Hz move the time by 100 ms; the odd byte waits.
        assertArrayEquals(new long[] {1_100_000, 100, 1}, output.samples.get(1));
    }

    @Test
    public void refusesMismatchedBlockSize() {
        RecordingOutput output = new RecordingOutput();
        // Two channels of 16 bits need 4-byte blocks, but the header says 2.
        assertThrows(ParserException.class,
                () -> new WavAudioSink(output, output, new WavHeader(2, 2, 1000, 2, 16), "audio/wav", 0));
    }
}
