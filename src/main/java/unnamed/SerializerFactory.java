/*
 * Returns the shared SerializerCache.INSTANCE as the KSerializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerFactory {
    public final KSerializer serializer() {
        return SerializerCache.INSTANCE;
    }
}
