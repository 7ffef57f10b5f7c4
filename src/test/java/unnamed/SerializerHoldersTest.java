/*
 * Checks that serializer holders build or hand out their serializer once and that those
 * serializers work with Json.Default. Lazy holders return the same serializer on repeated calls
 * and across new holder objects, while the others return a shared singleton serializer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.List;
import java.util.Map;

import kotlinx.serialization.json.Json;

import org.junit.Test;

public class SerializerHoldersTest {
    private final Json json = Json.Default;

    @Test
    public void lazyHoldersBuildTheirSerializerOnce() {
        assertSame(SerializerHolder.INSTANCE.serializer(), SerializerHolder.INSTANCE.serializer());
        // A holder that is its type's one instance is written as an empty object and read back as itself.
        assertEquals("{}", json.encodeToString(SerializerHolder.INSTANCE.serializer(), SerializerHolder.INSTANCE));
        LazySerializerHolder holder = new LazySerializerHolder();
        // Two separate holders return the same serializer, so it is shared, not per holder.
        assertSame(holder.serializer(), new LazySerializerHolder().serializer());
        // The lazy serializer reads an enum from its name as a JSON string.
        assertEquals(FontWeightType.BOLD, json.decodeFromString(holder.serializer(), "\"BOLD\""));
        // Decoding an empty object gives back the singleton itself.
        assertSame(BorderSerializerProvider.INSTANCE, json.decodeFromString(BorderSerializerProvider.INSTANCE.serializer(), "{}"));
        assertSame(BorderSerializerProvider.INSTANCE.serializer(), BorderSerializerProvider.INSTANCE.serializer());
    }

    @Test
    public void holdersHandOutTheSharedSerializer() {
        assertSame(EventSerializer.INSTANCE, new EventSerializerHolder().serializer());
        assertSame(ProductSerializer.INSTANCE, new ProductSerializerHolder().serializer());
        assertSame(ExtraSerializer.INSTANCE, new ExtraSerializerHolder().serializer());
        assertSame(ProviderSerializer.INSTANCE, new ProviderSerializerHolder().serializer());
        assertSame(SerializerCache.INSTANCE, new SerializerFactory().serializer());
        assertEquals("{\"k\":\"v\"}", json.encodeToString(new ExtraSerializerHolder().serializer(), Map.of("k", "v")));
        // The provider serializer accepts null and writes the literal null.
        assertEquals("null", json.encodeToString(new ProviderSerializerHolder().serializer(), null));
        // The factory's serializer reads a JSON array of strings into a list.
        assertEquals(List.of("a"), json.decodeFromString(new SerializerFactory().serializer(), "[\"a\"]"));
    }
}
