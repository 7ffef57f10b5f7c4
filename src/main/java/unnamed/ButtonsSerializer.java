/*
 * Converts Buttons to and from a kotlinx.serialization structure with one element named "stack",
 * whose value is handled by ButtonItemSerializer. deserialize, serialize and getDescriptor all use
 * the one static descriptor built in the static initializer, so each structure begins and ends
 * with the same descriptor. Decoding records in a bit mask whether "stack" was seen and passes
 * that mask to the Buttons constructor along with the decoded item.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class ButtonsSerializer implements GeneratedSerializer {
    public static final ButtonsSerializer INSTANCE = new ButtonsSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    @Override
    public Buttons deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor pluginDescriptor = ButtonsSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(pluginDescriptor);
        boolean reading = true;
        ButtonItem buttonItem = null;
        int readMask = 0;
        while (reading) {
            // -1 is CompositeDecoder.DECODE_DONE and ends the loop. Any index other than 0 lies
            // outside this one-element descriptor, so it is reported and null is returned instead
            // of a Buttons.
            int index = compositeDecoder.decodeElementIndex(pluginDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index != 0) {
                ErrorFactory.unknownField(index);
                return null;
            } else {
                // The earlier value is passed as the previous value, so a repeated "stack" element
                // is decoded with it available.
                buttonItem = compositeDecoder.decodeSerializableElement(pluginDescriptor,
                        0,
                        ButtonItemSerializer.INSTANCE,
                        buttonItem);
                // Bit 0 marks "stack" as read. Example: input holding "stack" once ends with
                // readMask 1, and input without it leaves readMask 0 and buttonItem null.
                readMask |= 1;
            }
        }
        compositeDecoder.endStructure(pluginDescriptor);
        return new Buttons(readMask, buttonItem);
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        Buttons value = (Buttons)obj;
        PluginGeneratedSerialDescriptor pluginDescriptor = ButtonsSerializer.descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(pluginDescriptor);
        // Element 0 is always written. Unlike decoding, no mask is consulted.
        beginStructure.encodeSerializableElement(pluginDescriptor,
                0, ButtonItemSerializer.INSTANCE, value.item);
        beginStructure.endStructure(pluginDescriptor);
    }

    @Override
    public KSerializer[] childSerializers() {
        // The array order matches the descriptor's element indices, so slot 0 is the serializer
        // for "stack".
        return new KSerializer[] { ButtonItemSerializer.INSTANCE };
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return ButtonsSerializer.descriptor;
    }
    @Override
    public KSerializer[] typeParametersSerializers() {
        // No type parameters, so the shared empty array is returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    static {
        // INSTANCE is declared before this block, so it is already set when passed to the
        // descriptor.
        PluginGeneratedSerialDescriptor serialDescriptorImpl = new PluginGeneratedSerialDescriptor("buttons", INSTANCE, 1);
        serialDescriptorImpl.addElement("stack", false);
        descriptor = serialDescriptorImpl;
    }
}
