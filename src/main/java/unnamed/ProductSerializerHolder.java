package unnamed;

public final class ProductSerializerHolder {
    /**
     * Returns the shared ProductSerializer instance and never makes a new one.
     */
    public final ValueSerializer serializer() {
        return ProductSerializer.INSTANCE;
    }
}
