/*
 * Reads and writes a ButtonItem as a bare string rather than a structure, wrapping each decoded
 * string in a new ButtonItem.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/** Writes a {@link ButtonItem} as its text. */
public final class ButtonItemSerializer implements KSerializer {
    public static final ButtonItemSerializer INSTANCE = new ButtonItemSerializer();
    /**
     * PrimitiveKind.STRING tells formats to expect one string value, which is why serialize and
     * deserialize call encodeString and decodeString with no beginStructure.
     */
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("ButtonItem", PrimitiveKind.STRING.INSTANCE);

    @Override
    public Object deserialize(Decoder decoder) {
        return new ButtonItem(decoder.decodeString());
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encoder.encodeString(((ButtonItem) value).value);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
