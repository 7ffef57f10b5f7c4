/*
 * Turns a CustomPaywallEvent into kotlinx.serialization structures and back, through one
 * descriptor built once in the static block. The descriptor's nine element indices tie the code
 * together: childSerializers lists one serializer per index, serialize writes the elements by
 * index, and deserialize switches on them. Decoding takes elements in whatever order the decoder
 * gives them. It then passes the presence mask and the values to the CustomPaywallEvent
 * constructor.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Reads and writes a {@link CustomPaywallEvent}. Element n sets bit n of the presence mask; the
 * optional elements 4, 6, 7 and 8 are written only when they hold a value.
 */
public final class CustomPaywallEventSerializer implements GeneratedSerializer {
    public static final CustomPaywallEventSerializer INSTANCE = new CustomPaywallEventSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The order of these addElement calls fixes indices 0 to 8, and the switch in deserialize
        // and the writes in serialize must use the same numbers; the true flag marks an element as
        // optional. Adding an element also means raising the count of 9.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("CustomPaywallEvent", INSTANCE, 9);
        pluginDescriptor.addElement("id", false);
        pluginDescriptor.addElement("version", false);
        pluginDescriptor.addElement("type", false);
        pluginDescriptor.addElement("appUserID", false);
        pluginDescriptor.addElement("appSessionID", true);
        pluginDescriptor.addElement("timestamp", false);
        pluginDescriptor.addElement("paywallID", true);
        pluginDescriptor.addElement("offeringID", true);
        pluginDescriptor.addElement("presentedOfferingContext", true);
        descriptor = pluginDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        KSerializer string = StringSerializer.INSTANCE;
        // Each entry must match the type at its index: 1 is Int, 5 is Long, 8 uses
        // ProductSerializer, and the rest are String.
        return new KSerializer[]{string, IntSerializer.INSTANCE, string, string, string, LongSerializer.INSTANCE, string, string, ProductSerializer.INSTANCE};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        CompositeDecoder in = decoder.beginStructure(descriptor);
        // Elements that never arrive keep these defaults (null, 0 or 0L); the constructor can tell
        // them apart from real values through seen.
        String id = null, type = null, appUserId = null, appSessionId = null, paywallId = null, offeringId = null;
        int version = 0;
        long timestamp = 0L;
        OfferingContext context = null;
        int seen = 0;
        // The update clause sets the bit only after an element has been decoded. For example,
        // elements 0, 1, 2, 3 and 5 give seen = 1+2+4+8+32 = 47.
        for (int index; (index = in.decodeElementIndex(descriptor)) != CompositeDecoder.DECODE_DONE; seen |= 1 << index) {
            switch (index) {
                case 0: id = in.decodeStringElement(descriptor, 0); break;
                case 1: version = in.decodeIntElement(descriptor, 1); break;
                case 2: type = in.decodeStringElement(descriptor, 2); break;
                case 3: appUserId = in.decodeStringElement(descriptor, 3); break;
                case 4: appSessionId = in.decodeStringElement(descriptor, 4); break;
                case 5: timestamp = in.decodeLongElement(descriptor, 5); break;
                case 6: paywallId = in.decodeStringElement(descriptor, 6); break;
                case 7: offeringId = in.decodeStringElement(descriptor, 7); break;
                // The current context is passed as the previous value, so a repeated index 8 is
                // decoded with the earlier result available.
                case 8: context = in.decodeSerializableElement(descriptor, 8, ProductSerializer.INSTANCE, context); break;
                // unknownField throws UnknownFieldException, so the loop stops before any bit
                // above 8 is set.
                default: ErrorFactory.unknownField(index);
            }
        }
        // Called only after the decoder reports DECODE_DONE, which closes the structure that
        // beginStructure opened.
        in.endStructure(descriptor);
        return new CustomPaywallEvent(seen, id, version, type, appUserId, appSessionId, timestamp, paywallId, offeringId, context);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // A value that is not a CustomPaywallEvent fails here with ClassCastException before
        // anything is written.
        CustomPaywallEvent event = (CustomPaywallEvent) value;
        CompositeEncoder out = encoder.beginStructure(descriptor);
        // Elements 0, 1, 2, 3 and 5 are always written, in index order, whatever their content.
        out.encodeStringElement(descriptor, 0, event.eventId);
        out.encodeIntElement(descriptor, 1, event.version);
        out.encodeStringElement(descriptor, 2, event.type);
        out.encodeStringElement(descriptor, 3, event.appUserId);
        if (event.appSessionId != null) {
            out.encodeStringElement(descriptor, 4, event.appSessionId);
        }
        out.encodeLongElement(descriptor, 5, event.timestamp);
        if (event.paywallId != null) {
            out.encodeStringElement(descriptor, 6, event.paywallId);
        }
        if (event.offeringId != null) {
            out.encodeStringElement(descriptor, 7, event.offeringId);
        }
        if (event.presentedOfferingContext != null) {
            // Uses the same ProductSerializer that childSerializers gives for index 8, so what is
            // written here can be read back by deserialize.
            out.encodeSerializableElement(descriptor, 8, ProductSerializer.INSTANCE, event.presentedOfferingContext);
        }
        out.endStructure(descriptor);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
