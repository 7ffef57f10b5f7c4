package unnamed;

/** Receives the billing setup result. */
public interface BillingSetupCallback {
    void a(BillingResult result);
}
