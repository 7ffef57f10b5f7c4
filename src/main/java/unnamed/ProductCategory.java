package unnamed;

/** The product categories the hybrid API names. */
public enum ProductCategory {
    NON_SUBSCRIPTION,
    SUBSCRIPTION,
    UNKNOWN;

    public String hybridName() {
        return name();
    }
}
