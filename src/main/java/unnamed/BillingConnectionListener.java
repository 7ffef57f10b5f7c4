package unnamed;

/** Listener of the billing connection: setup finished with a result (f), service disconnected (g). */
public interface BillingConnectionListener {
    void f(BillingResult result);

    void g();
}
