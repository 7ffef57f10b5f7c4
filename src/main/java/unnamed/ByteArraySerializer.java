/*
 * Serializes an unsigned byte array as a list of inline byte elements on top of
 * PrimitiveArraySerializer. The element serializer comes from the UByte builtin, writeContent
 * emits the first size bytes, and decoding appends each element to a growable
 * UnsignedByteArrayBuilder.
 */
package unnamed;

import kotlin.UByte;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class ByteArraySerializer extends PrimitiveArraySerializer {
    public static final ByteArraySerializer INSTANCE = new ByteArraySerializer(BuiltinSerializersKt.serializer(UByte.Companion));

    public ByteArraySerializer(KSerializer serializer) {
        super(serializer);
    }

    @Override
    public final int collectionSize(Object obj) {
        return ((UnsignedByteArray) obj).storage.length;
    }

    @Override
    public final void readElement(CompositeDecoder compositeDecoder, int i, Object obj) {
        UnsignedByteArrayBuilder builder = (UnsignedByteArrayBuilder) obj;
        byte value = compositeDecoder.decodeInlineElement(this.descriptor, i).decodeByte();
        // Capacity grows before the write. With position 3, capacity becomes at least 4, the byte
        // is stored at index 3, and position moves to 4.
        builder.ensureCapacity(builder.position + 1);
        builder.buffer[builder.position++] = value;
    }

    @Override
    public final Object toBuilder(Object obj) {
        byte[] bytes = ((UnsignedByteArray) obj).storage;
        UnsignedByteArrayBuilder builder = new UnsignedByteArrayBuilder();
        // The builder takes this array as its buffer and starts writing after its last byte, then
        // requests a capacity of at least 10.
        builder.buffer = bytes;
        builder.position = bytes.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object empty() {
        byte[] bytes = new byte[0];
        return new UnsignedByteArray(bytes);
    }

    @Override
    public final void writeContent(CompositeEncoder compositeEncoder, Object obj, int size) {
        byte[] bytes = ((UnsignedByteArray) obj).storage;
        // size must not exceed the stored length, or indexing bytes throws.
        for (int index = 0; index < size; index++) {
            compositeEncoder.encodeInlineElement(this.descriptor, index).encodeByte(bytes[index]);
        }
    }
}
