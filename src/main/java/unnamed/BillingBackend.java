package unnamed;

/** Billing backend the purchases helper is built on. */
public class BillingBackend {
}
