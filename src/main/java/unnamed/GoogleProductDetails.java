package unnamed;

/**
 * A Play store product: its store product id, and for a subscription the base plan its id names
 * ("productId:basePlanId"); the base plan is null for other products.
 */
public class GoogleProductDetails extends ProductDetails {
    public final String productId;
    public final String basePlanId;

    public GoogleProductDetails(String id, ProductType type, ProductOffers offers, String productId, String basePlanId) {
        super(id, type, offers);
        this.productId = productId;
        this.basePlanId = basePlanId;
    }

    @Override
    public String getProductId() {
        return productId;
    }
}
