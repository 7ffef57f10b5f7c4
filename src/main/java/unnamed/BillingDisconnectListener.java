package unnamed;

/** Told when the billing service disconnects. */
public interface BillingDisconnectListener {
    void onDisconnected();
}
