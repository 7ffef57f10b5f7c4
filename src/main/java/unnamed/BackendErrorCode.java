/*
 * Pairs each backend error constant with the number the backend sends for it, which getCode
 * returns.
 */
package unnamed;

/** The purchases backend's error codes, each with the number the backend sends. */
public enum BackendErrorCode {
    BackendInvalidPlatform(7000),
    BackendStoreProblem(7101),
    BackendCannotTransferPurchase(7102),
    BackendInvalidReceiptToken(7103),
    BackendInvalidAppStoreSharedSecret(7104),
    BackendInvalidPaymentModeOrIntroPriceNotProvided(7105),
    BackendProductIdForGoogleReceiptNotProvided(7106),
    BackendInvalidPlayStoreCredentials(7107),
    BackendInternalServerError(7110),
    BackendEmptyAppUserId(7220),
    BackendInvalidAuthToken(7224),
    BackendInvalidAPIKey(7225),
    BackendBadRequest(7226),
    BackendPlayStoreQuotaExceeded(7229),
    BackendPlayStoreInvalidPackageName(7230),
    BackendPlayStoreGenericError(7231),
    BackendUserIneligibleForPromoOffer(7232),
    BackendInvalidAppleSubscriptionKey(7234),
    BackendCouldNotCreateAlias(7255),
    BackendInvalidAppUserId(7256),
    BackendInvalidSubscriberAttributes(7263),
    BackendInvalidSubscriberAttributesBody(7264),
    BackendSubscriberAttributesAreBeingUpdated(7629),
    BackendRequestAlreadyInProgress(7638),
    BackendPaymentNotComplete(7651),
    BackendProductIDsMalformed(7662),
    BackendInvalidWebRedemptionToken(7849),
    BackendPurchaseBelongsToOtherUser(7852),
    /**
     * Each constant passes its number to the constructor below; the semicolon ends the list of
     * constants.
     */
    BackendExpiredWebRedemptionToken(7853);

    /**
     * The numbers run from 7000 to 7853 with gaps, so a constant's ordinal() is not its code; only
     * getCode gives the backend's number.
     */
    private final int value;

    BackendErrorCode(int value) {
        this.value = value;
    }

    public int getCode() {
        return value;
    }
}
