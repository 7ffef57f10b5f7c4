/*
 * Represents the result of redeeming a web purchase as either one of two shared constants (invalid
 * token, purchase owned by another user) or an instance of Success, Error or Expired.
 */
package unnamed;

/** The outcome of redeeming a web purchase. */
public abstract class WebRedemptionResult {
    public static final WebRedemptionResult INVALID_TOKEN = new WebRedemptionResult() {
    };
    public static final WebRedemptionResult PURCHASE_BELONGS_TO_OTHER_USER = new WebRedemptionResult() {
    };

    public static final class Success extends WebRedemptionResult {
    }

    public static final class Error extends WebRedemptionResult {
    }

    public static final class Expired extends WebRedemptionResult {
    }
}
