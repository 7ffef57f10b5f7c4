package unnamed;

/**
 * Returns the shared ProviderSerializer instance; nothing is created per call.
 */
public final class ProviderSerializerHolder {
    public final Serializer serializer() {
        return (Serializer) ProviderSerializer.INSTANCE;
    }
}
