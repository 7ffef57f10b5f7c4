package unnamed;

/** A purchases error: its code and the message of what caused it, which may be null. */
public final class PurchasesError {
    public final PurchasesErrorCode code;
    public final String underlyingErrorMessage;

    public PurchasesError(PurchasesErrorCode code, String underlyingErrorMessage) {
        this.code = code;
        this.underlyingErrorMessage = underlyingErrorMessage;
    }

    public String getMessage() {
        return code.getDescription();
    }

    @Override
    public String toString() {
        return "PurchasesError(code=" + code + ", underlyingErrorMessage=" + underlyingErrorMessage + ")";
    }
}
