/*
 * Converts an OfferingContext to and from one string. Serialize writes its offeringIdentifier,
 * deserialize wraps the decoded string in a new OfferingContext, and the shared descriptor
 * declares the value a primitive string.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/** Writes the {@link OfferingContext} of a presented offering as its identifier. */
public final class ProductSerializer implements KSerializer {
    public static final ProductSerializer INSTANCE = new ProductSerializer();
    /**
     * The primitive STRING kind makes formats write the context as a bare string, not an object.
     */
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("OfferingContext", PrimitiveKind.STRING.INSTANCE);

    @Override
    public Object deserialize(Decoder decoder) {
        return new OfferingContext(decoder.decodeString());
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // A value that is not an OfferingContext fails the cast.
        encoder.encodeString(((OfferingContext) value).offeringIdentifier());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
