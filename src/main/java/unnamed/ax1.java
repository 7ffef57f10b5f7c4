package unnamed;

/** A provider over a factory (kind 2); nothing reads it back. */
public final class ax1 {
    public ax1(int kind, Object factory) {
    }
}
