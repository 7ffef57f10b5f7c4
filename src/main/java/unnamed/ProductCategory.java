package unnamed;

/** The product categories the hybrid API names (a() is the name it sends). */
public enum ProductCategory {
    NON_SUBSCRIPTION,
    SUBSCRIPTION,
    UNKNOWN;

    public String a() {
        return name();
    }
}
