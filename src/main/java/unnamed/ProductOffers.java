package unnamed;

import java.util.List;

/** The offers of one product, in store order. */
public final class ProductOffers {
    public final List<OfferItem> offers;

    public ProductOffers(List<OfferItem> offers) {
        this.offers = offers;
    }
}
