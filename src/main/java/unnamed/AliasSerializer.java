/*
 * Turns an Alias into a structure with one required string element, "value", and back. Serialize
 * and deserialize both use index 0 of the static descriptor.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;

/** Reads and writes an {@link Alias} as a structure with the one required string element "value". */
public final class AliasSerializer implements GeneratedSerializer {
    /**
     * Must come before descriptor, since the static block passes INSTANCE to the descriptor it
     * builds.
     */
    public static final AliasSerializer INSTANCE = new AliasSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("Alias", INSTANCE, 1);
        pluginDescriptor.addElement("value", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        CompositeDecoder in = decoder.beginStructure(descriptor);
        String value = null;
        int seen = 0;
        // Each pass sets bit 0 of seen after reading an element. If the input has no "value", the
        // loop ends at once, leaving seen 0 and value null.
        for (int index; (index = in.decodeElementIndex(descriptor)) != CompositeDecoder.DECODE_DONE; seen |= 1) {
            // Only index 0 exists in the descriptor; any other index is handed to
            // ErrorFactory.unknownField.
            if (index != 0) {
                ErrorFactory.unknownField(index);
            }
            value = in.decodeStringElement(descriptor, 0);
        }
        in.endStructure(descriptor);
        // Unlike AdEvent, Alias takes the value first and the seen mask second.
        return new Alias(value, seen);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        CompositeEncoder out = encoder.beginStructure(descriptor);
        out.encodeStringElement(descriptor, 0, ((Alias) value).value);
        out.endStructure(descriptor);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
