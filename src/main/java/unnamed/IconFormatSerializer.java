/*
 * Serializes and deserializes IconFormats as a structure with a single string element named webp.
 * serialize writes the object's value as element 0. deserialize reads elements until the decoder
 * signals the end, collecting webp and a mask of the elements seen, then builds IconFormats from
 * both. The static block creates INSTANCE and its descriptor together, and getDescriptor returns
 * that shared descriptor.
 */
package unnamed;

import androidx.annotation.NonNull;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class IconFormatSerializer implements GeneratedSerializer {
    public static final PluginGeneratedSerialDescriptor descriptor;
    public static final IconFormatSerializer INSTANCE;

    @Override
    public KSerializer[] typeParametersSerializers() {
        // The type has no type parameters, so the array is empty.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public KSerializer[] childSerializers() {
        // One child serializer, matching the descriptor's single string element at index 0.
        KSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{stringSerializer};
    }

    @Override
    public Object deserialize(@NonNull Decoder decoder) {
        boolean reading = true;
        String webp = null;
        int readMask = 0;
        SerialDescriptor serialDescriptor = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // Loops until the decoder returns -1 for no more elements. Each read at index 0 sets bit 0
        // in readMask.
        while (reading) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                webp = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                readMask |= 1;
            } else {
                // Any other index is rejected; the null return is reached only if unknownField
                // returns.
                ErrorFactory.unknownField(index);
                return null;
            }
        }
        // Called only on the normal path; the unknown-field path returns without ending the
        // structure.
        compositeDecoder.endStructure(serialDescriptor);
        // readMask carries the mask of read fields, so IconFormats can tell whether webp was present.
        return new IconFormats(webp, readMask);
    }

    @Override
    public void serialize(@NonNull Encoder encoder, Object value) {
        IconFormats self = (IconFormats) value;
        SerialDescriptor serialDesc = getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
        compositeEncoder.encodeStringElement(serialDesc, 0, self.value);
        compositeEncoder.endStructure(serialDesc);
    }

    @NonNull
    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        IconFormatSerializer serializer = new IconFormatSerializer();
        INSTANCE = serializer;
        // The element count of 1 matches the single addElement call below.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.revenuecat.purchases.paywalls.components.IconComponent.Formats", serializer, 1);
        // false marks webp as required rather than optional.
        pluginDescriptor.addElement("webp", false);
        descriptor = pluginDescriptor;
    }
}
