/*
 * Encodes an AdEventDetails as a bare string and decodes a string back into one, so the value
 * appears in the serialized form as a primitive rather than as an object.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/** Writes an ad event's {@link AdEventDetails} as its name. */
public final class EventSerializer implements KSerializer {
    public static final EventSerializer INSTANCE = new EventSerializer();
    /**
     * The STRING primitive kind tells formats to expect one plain string under the name
     * AdEventDetails, with no nested structure.
     */
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("AdEventDetails", PrimitiveKind.STRING.INSTANCE);

    @Override
    public Object deserialize(Decoder decoder) {
        return new AdEventDetails(decoder.decodeString());
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // A value of any other type throws ClassCastException here; only the result of value() is
        // written.
        encoder.encodeString(((AdEventDetails) value).value());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
