package unnamed;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;

/** kotlinx's Decoder under the first commit's short method names: each Decoder call hands on to one. */
public interface vy extends Decoder {
    String A();

    float B();

    int D(SerialDescriptor enumDescriptor);

    double E();

    ht d(SerialDescriptor descriptor);

    Object e(DeserializationStrategy deserializer);

    boolean h();

    boolean i();

    char j();

    vy w(SerialDescriptor descriptor);

    long f();

    int r();

    byte u();

    short z();

    @Override
    default String decodeString() {
        return A();
    }

    @Override
    default float decodeFloat() {
        return B();
    }

    @Override
    default int decodeEnum(SerialDescriptor enumDescriptor) {
        return D(enumDescriptor);
    }

    @Override
    default double decodeDouble() {
        return E();
    }

    @Override
    default CompositeDecoder beginStructure(SerialDescriptor descriptor) {
        return d(descriptor);
    }

    @Override
    default Object decodeSerializableValue(DeserializationStrategy deserializer) {
        return e(deserializer);
    }

    @Override
    default boolean decodeBoolean() {
        return h();
    }

    @Override
    default boolean decodeNotNullMark() {
        return i();
    }

    @Override
    default char decodeChar() {
        return j();
    }

    @Override
    default Decoder decodeInline(SerialDescriptor descriptor) {
        return w(descriptor);
    }

    @Override
    default long decodeLong() {
        return f();
    }

    @Override
    default int decodeInt() {
        return r();
    }

    @Override
    default byte decodeByte() {
        return u();
    }

    @Override
    default short decodeShort() {
        return z();
    }
}
