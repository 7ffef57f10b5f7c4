/*
 * Adapts the library's internal PrimitiveArraySerializer to a public abstract base, so a subclass
 * supplies only the array-specific steps. An anonymous delegate forwards its protected hooks to
 * this object's abstract methods. Serialization and deserialization both pass through that
 * delegate, which drives size counting, builder creation, element reading and content writing. The
 * descriptor is taken from the delegate once, in the constructor, and is returned unchanged after
 * that.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveArrayBuilder;

/**
 * Serializer of an array of one primitive element type. The library's PrimitiveArraySerializer does
 * the work; this class hands it the array type's own steps and keeps the array descriptor in
 * {@link #descriptor} for them.
 */
public abstract class PrimitiveArraySerializer implements KSerializer {
    public final SerialDescriptor descriptor;
    private final kotlinx.serialization.internal.PrimitiveArraySerializer delegate;

    public PrimitiveArraySerializer(KSerializer elementSerializer) {
        this.delegate = new kotlinx.serialization.internal.PrimitiveArraySerializer<Object, Object, PrimitiveArrayBuilder<Object>>(elementSerializer) {
            @Override
            protected int collectionSize(Object array) {
                return PrimitiveArraySerializer.this.collectionSize(array);
            }

            @Override
            protected PrimitiveArrayBuilder<Object> toBuilder(Object array) {
                // The cast needs toBuilder to return a PrimitiveArrayBuilder; any other object
                // causes a ClassCastException here.
                return (PrimitiveArrayBuilder<Object>) PrimitiveArraySerializer.this.toBuilder(array);
            }

            @Override
            protected Object empty() {
                return PrimitiveArraySerializer.this.empty();
            }

            @Override
            protected void readElement(CompositeDecoder decoder, int index, PrimitiveArrayBuilder<Object> builder, boolean checkIndex) {
                // checkIndex is not passed on, so a subclass's readElement gets only the decoder,
                // the index and the builder.
                PrimitiveArraySerializer.this.readElement(decoder, index, builder);
            }

            @Override
            protected void writeContent(CompositeEncoder encoder, Object array, int size) {
                PrimitiveArraySerializer.this.writeContent(encoder, array, size);
            }
        };
        // This is read only after delegate is assigned, and getDescriptor returns this cached
        // value.
        this.descriptor = delegate.getDescriptor();
    }

    public abstract int collectionSize(Object array);

    public abstract Object toBuilder(Object array);

    public abstract Object empty();

    public abstract void readElement(CompositeDecoder decoder, int index, Object builder);

    public abstract void writeContent(CompositeEncoder encoder, Object array, int size);

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // The delegate does the encoding and calls back into this object's collectionSize and then
        // writeContent.
        delegate.serialize(encoder, value);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return delegate.deserialize(decoder);
    }
}
