/*
 * Serializes a two-element border value through kotlinx.serialization. A descriptor built once in
 * the static block names the elements "color" and "width", and childSerializers supplies their
 * serializers in the same index order. serialize and deserialize walk the elements by those
 * indices, and decoding records which elements arrived in a bitmask that it hands to the
 * BorderValue constructor along with the values.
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
import kotlinx.serialization.internal.DoubleSerializer;

public final class BorderSerializer implements GeneratedSerializer {
    public static final BorderSerializer INSTANCE = new BorderSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The final argument 2 is the element count. Element indices follow the addElement order,
        // so 0 is "color" and 1 is "width", and neither is marked optional.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor(
                "com.revenuecat.purchases.paywalls.components.properties.Border", INSTANCE, 2);
        pluginDescriptor.addElement("color", false);
        pluginDescriptor.addElement("width", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The order must match the element indices: index 0 is handled by RadiusSerializer and
        // index 1 by DoubleSerializer.
        return new KSerializer[]{RadiusSerializer.INSTANCE, DoubleSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(desc);
        double width = 0.0d;
        boolean reading = true;
        // Bit 1 marks "color" and bit 2 marks "width". When both are read, seen is 3; when only
        // width is read, it is 2.
        int seen = 0;
        Radius value = null;
        while (reading) {
            // Elements may arrive in any order, and an index of -1 means there are no more
            // elements, which ends the loop.
            int index = beginStructure.decodeElementIndex(desc);
            if (index != -1) {
                if (index == 0) {
                    // The earlier value is passed in, so a repeated "color" element is decoded
                    // against what was read before.
                    value = beginStructure.decodeSerializableElement(desc, 0, RadiusSerializer.INSTANCE, value);
                    seen |= 1;
                } else if (index != 1) {
                    ErrorFactory.unknownField(index);
                    // Any index other than 0, 1 or -1 stops decoding here without reaching
                    // endStructure.
                    return null;
                } else {
                    width = beginStructure.decodeDoubleElement(desc, 1);
                    seen |= 2;
                }
            } else {
                reading = false;
            }
        }
        beginStructure.endStructure(desc);
        // An element that never arrived reaches the constructor as null or 0.0, and the mask tells
        // which ones were actually read.
        return new BorderValue(seen, value, width);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        BorderValue value = (BorderValue) obj;
        SerialDescriptor desc = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(desc);
        beginStructure.encodeSerializableElement(desc, 0, RadiusSerializer.INSTANCE, value.color);
        beginStructure.encodeDoubleElement(desc, 1, value.width);
        beginStructure.endStructure(desc);
    }
}
