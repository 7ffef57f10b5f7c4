/*
 * Returns the shared ExtraSerializer instance on every serializer call.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class ExtraSerializerHolder {
    public final KSerializer serializer() {
        return ExtraSerializer.INSTANCE;
    }
}
