package unnamed;

/** The kinds of in-app message the store can show. */
public enum InAppMessageType {
    BILLING_ISSUES
}
