/*
 * Wraps a cause together with an integer code, which both constructors store unchanged in the code
 * field.
 */
package unnamed;

/** An exception with a numeric error code. */
public class ErrorCodeException extends Exception {
    public final int code;

    public ErrorCodeException(Exception cause, int code) {
        super(cause);
        this.code = code;
    }

    public ErrorCodeException(String message, Exception cause, int code) {
        super(message, cause);
        this.code = code;
    }
}
