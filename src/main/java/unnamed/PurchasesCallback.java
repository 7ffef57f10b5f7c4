package unnamed;

/** Callback of the purchases helper built on a messenger. */
public class PurchasesCallback {
}
