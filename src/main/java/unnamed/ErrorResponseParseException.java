package unnamed;

/** Thrown when a backend error answer cannot be parsed; the cause is the parse failure. */
public class ErrorResponseParseException extends Exception {
    public ErrorResponseParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
