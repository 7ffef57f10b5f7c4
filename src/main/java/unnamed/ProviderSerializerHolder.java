/*
 * Returns the shared ProviderSerializer instance on every serializer call.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class ProviderSerializerHolder {
    public final KSerializer serializer() {
        return ProviderSerializer.INSTANCE;
    }
}
