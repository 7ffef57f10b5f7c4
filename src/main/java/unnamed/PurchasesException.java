package unnamed;

/** Thrown by purchases calls that fail; carries the error. */
public class PurchasesException extends Exception {
    public final PurchasesError error;

    public PurchasesException(PurchasesError error) {
        super(error.underlyingErrorMessage == null ? error.getMessage() : error.getMessage() + " " + error.underlyingErrorMessage);
        this.error = error;
    }
}
