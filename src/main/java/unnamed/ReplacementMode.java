package unnamed;

/** The store's subscription replacement modes, under the names the hybrid API sends. */
public final class ReplacementMode {
    public static final ReplacementMode b = new ReplacementMode("WITHOUT_PRORATION");
    public static final ReplacementMode c = new ReplacementMode("WITH_TIME_PRORATION");
    public static final ReplacementMode d = new ReplacementMode("CHARGE_FULL_PRICE");
    public static final ReplacementMode e = new ReplacementMode("CHARGE_PRORATED_PRICE");
    public static final ReplacementMode f = new ReplacementMode("DEFERRED");

    public final String name;

    private ReplacementMode(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
