package unnamed;

/**
 * Returns the shared ExtraSerializer instance on every call.
 */
public final class ExtraSerializerHolder {
    public final Serializer serializer() {
        return (Serializer) ExtraSerializer.INSTANCE;
    }
}
