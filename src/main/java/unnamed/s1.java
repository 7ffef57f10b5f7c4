package unnamed;

/** Receives the billing setup result. */
public interface s1 {
    void a(BillingResult result);
}
