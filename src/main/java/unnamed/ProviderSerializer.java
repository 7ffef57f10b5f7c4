package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.StringSerializer;

/** The serializer of a provider's name, which may be absent (JSON null). */
public final class ProviderSerializer {
    public static final KSerializer INSTANCE = ObjectUtil.nullable(StringSerializer.INSTANCE);

    private ProviderSerializer() {
    }
}
