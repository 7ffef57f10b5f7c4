package unnamed;

public final class ByteArraySerializer extends PrimitiveArraySerializer {
    public static final ByteArraySerializer INSTANCE = new ByteArraySerializer(kj2.a);

    public ByteArraySerializer(KSerializer serializer) {
        super(serializer);
    }

    @Override
    public final int collectionSize(Object obj) {
        // The size is the full length of the wrapped array.
        return ((hj2) obj).a.length;
    }

    @Override
    public final void readElement(CompositeDecoder compositeDecoder, int i, Object obj) {
        ij2 builder = (ij2) obj;
        byte value = compositeDecoder.decodeInlineElement(this.descriptor, i).decodeByte();
        cl1.c(builder);
        // The builder's b field is the write position, so each decoded byte goes into the next
        // slot.
        builder.a[builder.b++] = value;
    }

    @Override
    public final Object toBuilder(Object obj) {
        byte[] bytes = ((hj2) obj).a;
        ij2 builder = new ij2();
        builder.a = bytes;
        // The count starts at the full length, so decoded elements are placed after the existing
        // bytes.
        builder.b = bytes.length;
        builder.b(10);
        return builder;
    }

    @Override
    public final Object empty() {
        byte[] bytes = new byte[0];
        return new hj2(bytes);
    }

    @Override
    public final void writeContent(CompositeEncoder compositeEncoder, Object obj, int size) {
        byte[] bytes = ((hj2) obj).a;
        // Only the first size bytes are written.
        for (int index = 0; index < size; index++) {
            compositeEncoder.encodeInlineElement(this.descriptor, index).encodeByte(bytes[index]);
        }
    }
}
