package unnamed;

public final class SerializerHolder implements SerializerProvider {

    public static final SerializerHolder INSTANCE = new SerializerHolder();
    public static final LazyValue lazySerializer;

    static {
        // Built through SerializerInitializer in PUBLICATION mode; serializer() returns the held
        // value each call.
        lazySerializer = CommonUtils.lazy(LazyMode.PUBLICATION, SerializerInitializer.INSTANCE);
    }

    public final Serializer serializer() {
        return (Serializer) lazySerializer.getValue();
    }
}
