package unnamed;

/**
 * Stores a color as a plain string.
 */
public final class PaywallColorSerializer implements ValueSerializer {
    public static final PaywallColorSerializer INSTANCE = new PaywallColorSerializer();
    public static final PrimitiveDescriptor descriptor = DescriptorFactory.create("PaywallColor", ValueKind.STRING);

    @Override
    public final Object read(ValueDecoder decoder) {
        return new PaywallColorValue(decoder.decodeString());
    }

    @Override
    public final void write(ValueEncoder encoder, Object obj) {
        PaywallColorValue value = (PaywallColorValue) obj;
        // Reading back depends on the PaywallColorValue constructor accepting the text this
        // toString writes.
        String hexString = value.toString();
        encoder.encodeString(hexString);
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }
}
