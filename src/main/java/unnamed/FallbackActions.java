package unnamed;

/** Reading stable initializes this class. */
public final class FallbackActions {
    public static final int stable;

    static {
        stable = 0;
    }

    private FallbackActions() {}
}
