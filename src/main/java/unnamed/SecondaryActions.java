package unnamed;

/** Reading stable initializes this class. */
public final class SecondaryActions {
    public static final int stable;

    static {
        stable = 0;
    }

    private SecondaryActions() {}
}
