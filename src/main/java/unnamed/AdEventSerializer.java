/*
 * Turns an AdEvent into a one-element structure and back. The static descriptor names element 0
 * "event" and marks it required. Both directions code that element with EventSerializer, the same
 * serializer childSerializers reports.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

/** Reads and writes an {@link AdEvent} as a structure with the one required element "event". */
public final class AdEventSerializer implements GeneratedSerializer {
    /**
     * Declared before descriptor so that INSTANCE is already set when the static block hands it to
     * the descriptor.
     */
    public static final AdEventSerializer INSTANCE = new AdEventSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("AdEvent", INSTANCE, 1);
        pluginDescriptor.addElement("event", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        return new KSerializer[]{EventSerializer.INSTANCE};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        CompositeDecoder in = decoder.beginStructure(descriptor);
        AdEventDetails event = null;
        int seen = 0;
        // The update step runs after each decoded element, so bit 0 of seen is set once "event"
        // has been read. For an empty structure the loop ends at once, and AdEvent gets seen 0 and
        // a null event.
        for (int index; (index = in.decodeElementIndex(descriptor)) != CompositeDecoder.DECODE_DONE; seen |= 1) {
            if (index != 0) {
                ErrorFactory.unknownField(index);
            }
            event = in.decodeSerializableElement(descriptor, 0, EventSerializer.INSTANCE, event);
        }
        in.endStructure(descriptor);
        return new AdEvent(seen, event);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        CompositeEncoder out = encoder.beginStructure(descriptor);
        // The cast means a value of any other type fails with ClassCastException before anything
        // is written.
        out.encodeSerializableElement(descriptor, 0, EventSerializer.INSTANCE, ((AdEvent) value).event);
        out.endStructure(descriptor);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
