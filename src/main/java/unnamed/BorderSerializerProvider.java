package unnamed;

public final class BorderSerializerProvider implements SerializerProvider {
    public static final BorderSerializerProvider INSTANCE;
    public static final Lazy serializerLazy;

    static {
        BorderSerializerProvider borderSerializerProvider = new BorderSerializerProvider();
        INSTANCE = borderSerializerProvider;
        // The serializer is built on the first serializer() call. PUBLICATION allows concurrent
        // first calls to compute it, but only one value is kept.
        serializerLazy = is0.u0(LazyThreadSafetyMode.PUBLICATION, SerializerInitializer.BORDER_PROVIDER);
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerLazy.getValue();
    }
}
