package unnamed;

public final class SerializerFactory {
    /**
     * Returns the shared SerializerCache instance on every call instead of building one.
     */
    public final Serializer serializer() {
        return SerializerCache.INSTANCE;
    }
}
