package unnamed;

/** A store product: its identifier, type, and the offers it has (null when it has none). */
public class ProductDetails {
    public final String id;
    public final ProductType type;
    public final ProductOffers offers;

    public ProductDetails(String id, ProductType type, ProductOffers offers) {
        this.id = id;
        this.type = type;
        this.offers = offers;
    }

    public String getId() {
        return id;
    }

    public ProductType getType() {
        return type;
    }

    public ProductOffers getOffers() {
        return offers;
    }

    /** The store's id of the product; a subclass may name a product id apart from id. */
    public String getProductId() {
        return id;
    }
}
