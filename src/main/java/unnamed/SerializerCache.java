package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.StringSerializer;

/** Keeps the one built serializer of a list of strings that {@link SerializerFactory} hands out. */
public final class SerializerCache {
    public static final KSerializer INSTANCE = BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE);

    private SerializerCache() {
    }
}
