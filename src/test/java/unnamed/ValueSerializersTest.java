/*
 * Checks single-value kotlinx serializers through Json.Default: narrowing to a byte, an unsigned
 * byte array as a JSON number list, blank text and null, and URLs and paywall colors as plain
 * strings.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.URL;

import kotlinx.serialization.json.Json;

import org.junit.Test;

public class ValueSerializersTest {
    private final Json json = Json.Default;

    @Test
    public void byteNarrowsAndReads() {
        // 300 narrowed to a byte is 300 − 256 = 44.
        assertEquals("44", json.encodeToString(ByteSerializer.INSTANCE, 300));
        assertEquals((byte) -5, json.decodeFromString(ByteSerializer.INSTANCE, "-5"));
    }

    @Test
    public void unsignedByteArrayRoundTrips() {
        // (byte) 200 is −56 in Java, but it is written unsigned, as 200, and reads back as the
        // same byte.
        String text = json.encodeToString(ByteArraySerializer.INSTANCE, new UnsignedByteArray(new byte[]{1, (byte) 200}));
        assertEquals("[1,200]", text);
        UnsignedByteArray read = (UnsignedByteArray) json.decodeFromString(ByteArraySerializer.INSTANCE, text);
        assertArrayEquals(new byte[]{1, (byte) 200}, read.storage);
        assertEquals("[]", json.encodeToString(ByteArraySerializer.INSTANCE, new UnsignedByteArray(new byte[0])));
        assertEquals(0, ((UnsignedByteArray) json.decodeFromString(ByteArraySerializer.INSTANCE, "[]")).storage.length);
    }

    @Test
    public void blankStringsDecodeToNull() {
        // A string of only spaces decodes to null.
        assertNull(json.decodeFromString(EmptyStringToNullSerializer.INSTANCE, "\"  \""));
        assertEquals("x", json.decodeFromString(EmptyStringToNullSerializer.INSTANCE, "\"x\""));
        // Null is written as an empty string, not as JSON null.
        assertEquals("\"\"", json.encodeToString(EmptyStringToNullSerializer.INSTANCE, null));
    }

    @Test
    public void urlRoundTripsAndNullIsEmpty() throws Exception {
        String text = json.encodeToString(UrlTypeAdapter.INSTANCE, new URL("https://example.com/a?b=1"));
        assertEquals("\"https://example.com/a?b=1\"", text);
        assertEquals(new URL("https://example.com/a?b=1"), json.decodeFromString(UrlTypeAdapter.INSTANCE, text));
        // URLs map null to and from the empty string.
        assertEquals("\"\"", json.encodeToString(UrlTypeAdapter.INSTANCE, null));
        assertNull(json.decodeFromString(UrlTypeAdapter.INSTANCE, "\"\""));
    }

    @Test
    public void paywallColorIsItsText() {
        String text = json.encodeToString(PaywallColorSerializer.INSTANCE, new PaywallColorValue("#FF0000"));
        assertEquals("\"#FF0000\"", text);
        // Decoding gives back a color whose toString is the text.
        assertEquals("#FF0000", json.decodeFromString(PaywallColorSerializer.INSTANCE, text).toString());
    }
}
