package unnamed;

/** The store's product types: one-time purchases, subscriptions, and types not known. */
public enum ProductType {
    INAPP,
    SUBS,
    UNKNOWN
}
