package unnamed;

/** Configuration of the purchases helper. */
public class PurchasesConfig {
}
