package unnamed;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;

/**
 * kotlinx's CompositeDecoder under the first commit's short method names: each CompositeDecoder call
 * hands on to one.
 */
public interface ht extends CompositeDecoder {
    void b(SerialDescriptor descriptor);

    long C(SerialDescriptor descriptor, int index);

    vy g(SerialDescriptor descriptor, int index);

    float k(SerialDescriptor descriptor, int index);

    Object l(SerialDescriptor descriptor, int index, DeserializationStrategy deserializer, Object previousValue);

    char n(SerialDescriptor descriptor, int index);

    byte p(SerialDescriptor descriptor, int index);

    String q(SerialDescriptor descriptor, int index);

    short s(SerialDescriptor descriptor, int index);

    boolean t(SerialDescriptor descriptor, int index);

    double v(SerialDescriptor descriptor, int index);

    Object x(SerialDescriptor descriptor, int index, DeserializationStrategy deserializer, Object previousValue);

    int y(SerialDescriptor descriptor, int index);

    @Override
    default void endStructure(SerialDescriptor descriptor) {
        b(descriptor);
    }

    @Override
    default long decodeLongElement(SerialDescriptor descriptor, int index) {
        return C(descriptor, index);
    }

    @Override
    default Decoder decodeInlineElement(SerialDescriptor descriptor, int index) {
        return g(descriptor, index);
    }

    @Override
    default float decodeFloatElement(SerialDescriptor descriptor, int index) {
        return k(descriptor, index);
    }

    @Override
    default Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, DeserializationStrategy deserializer, Object previousValue) {
        return l(descriptor, index, deserializer, previousValue);
    }

    @Override
    default char decodeCharElement(SerialDescriptor descriptor, int index) {
        return n(descriptor, index);
    }

    @Override
    default byte decodeByteElement(SerialDescriptor descriptor, int index) {
        return p(descriptor, index);
    }

    @Override
    default String decodeStringElement(SerialDescriptor descriptor, int index) {
        return q(descriptor, index);
    }

    @Override
    default short decodeShortElement(SerialDescriptor descriptor, int index) {
        return s(descriptor, index);
    }

    @Override
    default boolean decodeBooleanElement(SerialDescriptor descriptor, int index) {
        return t(descriptor, index);
    }

    @Override
    default double decodeDoubleElement(SerialDescriptor descriptor, int index) {
        return v(descriptor, index);
    }

    @Override
    default Object decodeSerializableElement(SerialDescriptor descriptor, int index, DeserializationStrategy deserializer, Object previousValue) {
        return x(descriptor, index, deserializer, previousValue);
    }

    @Override
    default int decodeIntElement(SerialDescriptor descriptor, int index) {
        return y(descriptor, index);
    }
}
