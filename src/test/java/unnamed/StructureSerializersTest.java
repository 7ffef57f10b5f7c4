/*
 * Round-trips three hand-written kotlinx serializers through Json.Default. They must write their
 * elements in a fixed order whatever the input order, and refuse unknown and missing keys. Also
 * checks the lazy values that a serializer's descriptor gives.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;

import org.junit.Test;

public class StructureSerializersTest {
    private final Json json = Json.Default;

    @Test
    public void buttonsWriteTheStack() {
        Buttons read = (Buttons) json.decodeFromString(ButtonsSerializer.INSTANCE, "{\"stack\":\"main\"}");
        assertEquals("main", read.item.value);
        assertEquals("{\"stack\":\"main\"}", json.encodeToString(ButtonsSerializer.INSTANCE, read));
    }

    @Test
    public void borderWritesColorAndWidth() {
        BorderValue read = (BorderValue) json.decodeFromString(BorderSerializer.INSTANCE, "{\"width\":1.5,\"color\":4.0}");
        assertEquals(4.0, read.color.value, 0.0);
        assertEquals(1.5, read.width, 0.0);
        // The input had width first; the output starts with color.
        assertEquals("{\"color\":4.0,\"width\":1.5}", json.encodeToString(BorderSerializer.INSTANCE, read));
    }

    @Test
    public void iconFormatsWriteWebp() {
        IconFormats read = (IconFormats) json.decodeFromString(IconFormatSerializer.INSTANCE, "{\"webp\":\"a.webp\"}");
        assertEquals("a.webp", read.value);
        assertEquals("{\"webp\":\"a.webp\"}", json.encodeToString(IconFormatSerializer.INSTANCE, read));
    }

    @Test
    public void descriptorLambdasGiveHashChildrenAndTypeParameters() {
        PluginGeneratedSerialDescriptor descriptor = BorderSerializer.descriptor;
        // The hash is the one the library gives a descriptor of the same shape.
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor plain =
                new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(descriptor.getSerialName(), BorderSerializer.INSTANCE, 2);
        plain.addElement("color", false);
        plain.addElement("width", false);
        // DescriptorLazyValues picks its value by index: 0 gives the hash, 1 the child
        // serializers, 2 the type parameters, which are empty here.
        assertEquals(plain.hashCode(), new DescriptorLazyValues(descriptor, 0).invoke());
        KSerializer[] children = (KSerializer[]) new DescriptorLazyValues(descriptor, 1).invoke();
        // The first child, for color, is RadiusSerializer.
        assertEquals(RadiusSerializer.INSTANCE, children[0]);
        assertArrayEquals(new Object[0], (Object[]) new DescriptorLazyValues(descriptor, 2).invoke());
    }

    @Test
    public void unknownAndMissingElementsAreRefused() {
        // Json.Default does not ignore unknown keys, so one extra key fails each decode.
        assertThrows(SerializationException.class, () -> json.decodeFromString(ButtonsSerializer.INSTANCE, "{\"stack\":\"a\",\"x\":1}"));
        assertThrows(SerializationException.class, () -> json.decodeFromString(BorderSerializer.INSTANCE, "{\"color\":1.0,\"width\":1.0,\"style\":2}"));
        assertThrows(SerializationException.class, () -> json.decodeFromString(IconFormatSerializer.INSTANCE, "{\"png\":\"a\"}"));
        // The missing-field list names only the absent elements: with color given, just width.
        assertMissing(List.of("stack"), ButtonsSerializer.INSTANCE, "{}");
        assertMissing(List.of("width"), BorderSerializer.INSTANCE, "{\"color\":1.0}");
        assertMissing(List.of("webp"), IconFormatSerializer.INSTANCE, "{}");
    }

    private void assertMissing(List<String> fields, KSerializer serializer, String text) {
        MissingFieldException error = assertThrows(MissingFieldException.class, () -> json.decodeFromString(serializer, text));
        assertEquals(fields, error.getMissingFields());
    }
}
