package unnamed;

/** Dispatcher of the purchases helper's background work. */
public class PurchasesDispatcher {
}
