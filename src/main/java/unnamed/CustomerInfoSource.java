package unnamed;

/** Source of the customer info the purchases cache holds. */
public class CustomerInfoSource {
}
