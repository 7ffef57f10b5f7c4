/*
 * Returns the shared ProductSerializer.INSTANCE, so every caller gets one serializer object.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class ProductSerializerHolder {
    public final KSerializer serializer() {
        return ProductSerializer.INSTANCE;
    }
}
