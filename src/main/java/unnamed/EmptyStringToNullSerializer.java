package unnamed;

/**
 * Maps blank strings to null on decode and null to an empty string on encode.
 */
public final class EmptyStringToNullSerializer implements Serializer {
    public static final EmptyStringToNullSerializer INSTANCE = new EmptyStringToNullSerializer();
    public static final Serializer stringSerializer = ObjectUtil.nullable(StringSerializer.INSTANCE);
    public static final PrimitiveDescriptor descriptor = DescriptorFactory.create("EmptyStringToNullSerializer", PrimitiveKind.STRING);

    @Override // unnamed.Serializer
    public final Object deserialize(Decoder decoder) {
        String str = (String) stringSerializer.deserialize(decoder);
        // Blank strings decode to null, not only empty ones, e.g. "  " becomes null.
        if (str == null || TextStreams.isBlank(str)) {
            return null;
        }
        return str;
    }

    @Override // unnamed.Serializer
    public final void serialize(Encoder encoder, Object obj) {
        String str = (String) obj;
        // Null is written as an empty string, which decodes back to null, so null survives a round
        // trip.
        if (str == null) {
            encoder.encodeString("");
        } else {
            encoder.encodeString(str);
        }
    }

    @Override // unnamed.Serializer
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
