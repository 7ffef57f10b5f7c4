/*
 * Picks one ProductDetails for a JSON entry from a map of product lists keyed by product id. The
 * kind fixed at construction chooses the rule: kinds 0 and 1 return the first listed product or
 * null, kind 2 also matches an optional plan identifier against offers, and any other kind uses
 * first. Every kind reads platform_product_identifier with getString, which throws JSONException
 * when the key is missing.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;

public final class ProductMatcher extends ProductMatcherBase {
    public final int kind;

    public ProductMatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final ProductDetails selectProduct(Map map, JSONObject json) throws JSONException {
        switch (this.kind) {
            case 0: {
                String productId = json.getString("platform_product_identifier");
                List products = (List) map.get(productId);
                if (products != null) {
                    // firstOrNull returns null for an empty list, so an id mapped to no products
                    // gives null.
                    return (ProductDetails) CollectionsKt.firstOrNull(products);
                }
                return null;
            }
            case 1: {
                String productId = json.getString("platform_product_identifier");
                List products = (List) map.get(productId);
                if (products != null) {
                    return (ProductDetails) CollectionsKt.firstOrNull(products);
                }
                return null;
            }
            case 2: {
                String productId = json.getString("platform_product_identifier");
                // optString returns an empty string for a missing key, so an absent plan id and an
                // empty one both become null below.
                String planId = json.optString("platform_product_plan_identifier");
                if (planId.length() <= 0) {
                    planId = null;
                }
                List products = (List) map.get(productId);
                // With no plan id, a match needs exactly one product for the id, and that product
                // must be INAPP. For example, two products for the id, or one product of another
                // type, both give null.
                if (planId == null) {
                    List singleProduct = null;
                    if (products != null && products.size() == 1) {
                        singleProduct = products;
                    }
                    if (singleProduct != null && ((ProductDetails) singleProduct.get(0)).getType() == ProductType.INAPP) {
                        return (ProductDetails) CollectionsKt.firstOrNull(products);
                    }
                    return null;
                }
                // Picks the product whose single-phase offer id equals the plan identifier.
                Object match = null;
                if (products != null) {
                    Iterator it = products.iterator();
                    while (true) {
                        // Running out of products resets match to null, so when nothing matches
                        // the method returns null instead of the last product it checked.
                        if (!it.hasNext()) {
                            match = null;
                            break;
                        }
                        match = it.next();
                        ProductDetails productDetails = (ProductDetails) match;
                        ProductOffers productOffers = productDetails.getOffers();
                        String offerId = null;
                        if (productOffers != null) {
                            // Only the first offer with exactly one phase counts. If a product has
                            // no offers, or none of its offers has a single phase, offerId stays
                            // null.
                            Iterator offerIterator = productOffers.offers.iterator();
                            Object candidate;
                            while (true) {
                                if (!offerIterator.hasNext()) {
                                    candidate = null;
                                    break;
                                }
                                candidate = offerIterator.next();
                                if (((OfferItem) candidate).getPhases().size() == 1) {
                                    break;
                                }
                            }
                            OfferItem offerItem = (OfferItem) candidate;
                            if (offerItem != null) {
                                offerId = offerItem.getId();
                            }
                        }
                        if (HybridCommonUtils.equalsNullSafe(offerId, planId)) {
                            break;
                        }
                    }
                }
                return (ProductDetails) match;
            }
            default: {
                String productId = json.getString("platform_product_identifier");
                List products = (List) map.get(productId);
                if (products != null) {
                    // Unlike the other kinds, first throws NoSuchElementException on an empty list
                    // instead of returning null.
                    return (ProductDetails) CollectionsKt.first(products);
                }
                return null;
            }
        }
    }
}
