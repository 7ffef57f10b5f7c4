package unnamed;

/** Thrown when a backend answer's signature does not verify. */
public class SignatureVerificationException extends Exception {
    public SignatureVerificationException(String message) {
        super(message);
    }
}
