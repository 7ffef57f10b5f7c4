/*
 * Serializes a PaywallColorValue as a string primitive named PaywallColor. Decoding passes the
 * decoded string to the PaywallColorValue constructor, and encoding writes the value's toString.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class PaywallColorSerializer implements KSerializer {
    public static final PaywallColorSerializer INSTANCE = new PaywallColorSerializer();
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("PaywallColor", PrimitiveKind.STRING.INSTANCE);

    @Override
    public final Object deserialize(Decoder decoder) {
        return new PaywallColorValue(decoder.decodeString());
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // obj must be a PaywallColorValue; anything else fails this cast.
        PaywallColorValue value = (PaywallColorValue) obj;
        // A round trip depends on toString yielding text that the constructor accepts back.
        String hexString = value.toString();
        encoder.encodeString(hexString);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
