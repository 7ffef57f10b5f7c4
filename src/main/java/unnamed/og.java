package unnamed;

/** Listener of the billing connection: setup finished with a result (f), service disconnected (g). */
public interface og {
    void f(BillingResult result);

    void g();
}
