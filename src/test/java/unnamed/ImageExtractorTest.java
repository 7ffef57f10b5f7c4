/*
 * Tests ImageExtractor in two modes. In the single-format mode an int picks the format (0 for AVIF
 * and 1 for WebP here), and read emits the whole input as one sample. In the delegate mode init
 * and read are handed to a wrapped extractor. Headers are built from ISO-8859-1 strings so that
 * each character becomes exactly one byte.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.EOFException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ImageExtractorTest {
    /**
     * A box of size 32 tagged "ftyp" with the brand "avif".
     */
    private static final byte[] AVIF = bytes("\0\0\0\u0020ftypavif\0\0\0\0");
    /**
     * A RIFF header with the little-endian size 36, the form type "WEBP", then a "VP8 " chunk tag.
     */
    private static final byte[] WEBP = bytes("RIFF\u0024\0\0\0WEBPVP8 ");

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.ISO_8859_1);
    }

    @Test
    public void sniffsAvifAndWebp() throws Exception {
        assertTrue(new ImageExtractor(0).sniff(new ExtractorInput(AVIF)));
        assertTrue(new ImageExtractor(1).sniff(new ExtractorInput(WEBP)));
    }

    @Test
    public void refusesOtherOrShortHeaders() throws Exception {
        assertFalse(new ImageExtractor(0).sniff(new ExtractorInput(WEBP)));
        assertFalse(new ImageExtractor(1).sniff(new ExtractorInput(AVIF)));
        // Four bytes are too short, and sniff throws EOFException rather than returning false.
        assertThrows(EOFException.class, () -> new ImageExtractor(1).sniff(new ExtractorInput(bytes("RIFF"))));
    }

    @Test
    public void readsTheImageAsOneSampleAndAgainAfterSeek() throws Exception {
        ImageExtractor extractor = new ImageExtractor(1);
        RecordingOutput output = new RecordingOutput();
        extractor.init(output);
        assertEquals("image/webp", output.format.sampleMimeType);
        assertFalse(output.seekMap.isSeekable());
        assertEquals(WEBP.length, readAll(extractor, new ExtractorInput(WEBP)));
        assertArrayEquals(new long[] {0, WEBP.length, 0}, output.samples.get(0));
        // Seeking resets the extractor, so the same input is emitted again as a second sample.
        extractor.seek(0, 0);
        readAll(extractor, new ExtractorInput(WEBP));
        assertEquals(2, output.samples.size());
    }

    @Test
    public void delegateModeHandsOnToItsExtractor() throws Exception {
        ImageExtractor extractor = new ImageExtractor(new ImageExtractor(0), new ExtractorOptions());
        // The wrapper accepts WebP bytes although its AVIF-only delegate refuses them, yet init
        // reports the delegate's format.
        assertTrue(extractor.sniff(new ExtractorInput(WEBP)));
        RecordingOutput output = new RecordingOutput();
        extractor.init(output);
        assertEquals("image/avif", output.format.sampleMimeType);
        assertEquals(AVIF.length, readAll(extractor, new ExtractorInput(AVIF)));
    }

    private static int readAll(ImageExtractor extractor, ExtractorInput input) throws Exception {
        while (extractor.read(input, new SeekPosition()) == ContainerExtractor.RESULT_CONTINUE) {
        }
        return input.position;
    }
}
