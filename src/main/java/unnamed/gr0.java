package unnamed;

/** The kinds of in-app message the store can show. */
public enum gr0 {
    BILLING_ISSUES
}
