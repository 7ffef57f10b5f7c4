/*
 * Lists each error kind with a numeric code, 0 through 18, and a description for users.
 * PurchasesError returns the description as its message, and PurchasesException puts it before any
 * underlying message.
 */
package unnamed;

/** The kinds of purchases error, each with its numeric code and a description for users. */
public enum PurchasesErrorCode {
    /**
     * Codes are set explicitly rather than taken from ordinal(), so reordering the constants
     * leaves each code unchanged.
     */
    UnknownError(0, "An unknown error occurred."),
    StoreProblemError(1, "There was a problem with the store."),
    PurchaseInvalidError(2, "The purchase is not valid."),
    ProductAlreadyPurchasedError(3, "This product was already purchased."),
    ReceiptAlreadyInUseError(4, "The receipt is already in use by another user."),
    InvalidReceiptError(5, "The receipt is not valid."),
    InsufficientPermissionsError(6, "The device or user is not allowed to make the purchase."),
    PaymentPendingError(7, "The payment is pending."),
    InvalidCredentialsError(8, "The credentials are not valid."),
    UnexpectedBackendResponseError(9, "The backend gave an unexpected response."),
    InvalidAppUserIdError(10, "The app user id is not valid."),
    OperationAlreadyInProgressError(11, "The operation is already in progress."),
    UnknownBackendError(12, "The backend gave an unknown error."),
    NetworkError(13, "There was a network error."),
    InvalidSubscriberAttributesError(14, "One or more subscriber attributes are not valid."),
    ConfigurationError(15, "There is a problem with the configuration."),
    UnsupportedError(16, "This operation is not supported."),
    IneligibleError(17, "The user is not eligible for this offer."),
    SignatureVerificationError(18, "The signature of the response could not be verified.");

    private final int code;
    private final String description;

    PurchasesErrorCode(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    /**
     * For example, NetworkError gives "There was a network error."; a PurchasesException for it
     * with underlying message "timeout" reads "There was a network error. timeout".
     */
    public String getDescription() {
        return description;
    }
}
