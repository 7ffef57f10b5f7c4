/*
 * Converts a Radius to and from one double. Serialize writes its value field, deserialize wraps
 * the decoded double in a new Radius, and the descriptor declares a primitive DOUBLE named Radius.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/** Writes a {@link Radius} as its number. */
public final class RadiusSerializer implements KSerializer {
    public static final RadiusSerializer INSTANCE = new RadiusSerializer();
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("Radius", PrimitiveKind.DOUBLE.INSTANCE);

    @Override
    public Object deserialize(Decoder decoder) {
        return new Radius(decoder.decodeDouble());
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // For example, a Radius of 8.0 is written as the bare number 8.0, not as an object.
        encoder.encodeDouble(((Radius) value).value);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
