/*
 * Tests ProductMatcher.selectProduct, which picks one ProductDetails from a map keyed by the
 * JSON's platform_product_identifier, with the constructor's int choosing the rule. Kinds 0 and 1
 * take the first entry and give null when the key is absent. Kind 2 matches
 * platform_product_plan_identifier against a one-phase offer, and still returns a product that has
 * no offers. Kind 3 takes the first entry and throws NoSuchElementException on an empty list. JSON
 * without the identifier makes every kind throw JSONException.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

public class ProductMatcherTest {
    private final ProductDetails coins = new ProductDetails("coins", ProductType.INAPP, null);
    private final ProductDetails monthly = subscription("monthly");
    private final ProductDetails yearly = subscription("yearly");

    /**
     * Each subscription is product pro with a two-phase offer named plan-trial and a one-phase
     * offer named plan.
     */
    private static ProductDetails subscription(String plan) {
        OfferItem trial = new OfferItem(plan + "-trial", List.of("free week", "full price"));
        return new ProductDetails("pro", ProductType.SUBS, new ProductOffers(List.of(trial, new OfferItem(plan, List.of("full price")))));
    }

    /**
     * A null plan leaves the plan key out, so tests can check the missing-plan case.
     */
    private static JSONObject json(String plan) throws JSONException {
        JSONObject json = new JSONObject().put("platform_product_identifier", "pro");
        return plan == null ? json : json.put("platform_product_plan_identifier", plan);
    }

    @Test
    public void kindsZeroAndOneTakeTheFirstEntry() throws JSONException {
        Map<String, List<ProductDetails>> products = Map.of("pro", List.of(monthly, yearly));
        assertSame(monthly, new ProductMatcher(0).selectProduct(products, json(null)));
        assertSame(monthly, new ProductMatcher(1).selectProduct(products, json(null)));
        assertNull(new ProductMatcher(0).selectProduct(Map.of(), json(null)));
    }

    @Test
    public void kindTwoMatchesThePlanOnTheSinglePhaseOffer() throws JSONException {
        Map<String, List<ProductDetails>> products = Map.of("pro", List.of(monthly, yearly));
        ProductMatcher matcher = new ProductMatcher(2);
        assertSame(yearly, matcher.selectProduct(products, json("yearly")));
        // The trial offer has two phases, so naming it matches nothing.
        assertNull(matcher.selectProduct(products, json("yearly-trial")));
        assertNull(matcher.selectProduct(products, json(null)));
        // The one-time product has no offers and is returned even for an empty plan.
        assertSame(coins, matcher.selectProduct(Map.of("pro", List.of(coins)), json("")));
        // A subscription looked up with no plan gives null.
        assertNull(matcher.selectProduct(Map.of("pro", List.of(monthly)), json(null)));
    }

    @Test
    public void kindThreeNeedsAnEntry() throws JSONException {
        ProductMatcher matcher = new ProductMatcher(3);
        assertSame(coins, matcher.selectProduct(Map.of("pro", List.of(coins)), json(null)));
        assertThrows(NoSuchElementException.class, () -> matcher.selectProduct(Map.of("pro", List.of()), json(null)));
    }

    @Test
    public void missingIdentifierThrows() {
        for (int kind = 0; kind < 4; kind++) {
            ProductMatcher matcher = new ProductMatcher(kind);
            assertThrows(JSONException.class, () -> matcher.selectProduct(Map.of(), new JSONObject()));
        }
    }
}
