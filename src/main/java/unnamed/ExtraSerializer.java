package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.StringSerializer;

/** The serializer of extra string values by key, a JSON object of strings. */
public final class ExtraSerializer {
    public static final KSerializer INSTANCE = BuiltinSerializersKt.MapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE);

    private ExtraSerializer() {
    }
}
