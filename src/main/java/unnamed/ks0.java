package unnamed;

/** Thrown for a replacement mode name that no mode has. */
public class ks0 extends Exception {
    public ks0() {
        super("Invalid replacement mode");
    }
}
