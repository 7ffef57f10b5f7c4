package unnamed;

/** A provider over a factory (kind 2); nothing reads it back. */
public final class FactoryProvider {
    public FactoryProvider(int kind, Object factory) {
    }
}
