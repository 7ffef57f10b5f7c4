/*
 * Returns the shared EventSerializer.INSTANCE, so every caller gets one serializer object.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class EventSerializerHolder {
    public final KSerializer serializer() {
        return EventSerializer.INSTANCE;
    }
}
