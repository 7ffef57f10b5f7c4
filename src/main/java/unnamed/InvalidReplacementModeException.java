package unnamed;

/** Thrown for a replacement mode name that no mode has. */
public class InvalidReplacementModeException extends Exception {
    public InvalidReplacementModeException() {
        super("Invalid replacement mode");
    }
}
