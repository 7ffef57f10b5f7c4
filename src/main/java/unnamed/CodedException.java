/*
 * Exception that carries an integer error code, handing the cause, an optional message and the
 * code unchanged to ErrorCodeException.
 */
package unnamed;

/** Ausnahme mit Fehlercode. */
public final class CodedException extends ErrorCodeException {

    public CodedException(Exception exception, int code) {
        super(exception, code);
    }
    public CodedException(String message,Exception exception, int code) {
        super(message, exception, code);
    }
}
