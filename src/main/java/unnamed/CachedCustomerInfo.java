package unnamed;

/** Customer info kept by the purchases cache. */
public class CachedCustomerInfo {
}
