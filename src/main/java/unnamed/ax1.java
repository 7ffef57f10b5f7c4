package unnamed;

/** Providers, chosen by kind. Kind 2: provides the factory it holds. */
public final class ax1 {
    public final int kind;
    public final Object factory;

    public ax1(int kind, Object factory) {
        this.kind = kind;
        this.factory = factory;
    }
}
