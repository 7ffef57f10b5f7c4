package unnamed;

/** Listener of the billing connection: setup finished with a result, service disconnected. */
public interface BillingConnectionListener {
    void onSetupFinished(BillingResult result);

    void onServiceDisconnected();
}
