package unnamed;

/** Receives the billing setup result. */
public interface BillingSetupCallback {
    void onSetupResult(BillingResult result);
}
