package unnamed;

/** The store's subscription replacement modes, under the names the hybrid API sends. */
public final class n72 {
    public static final n72 b = new n72("WITHOUT_PRORATION");
    public static final n72 c = new n72("WITH_TIME_PRORATION");
    public static final n72 d = new n72("CHARGE_FULL_PRICE");
    public static final n72 e = new n72("CHARGE_PRORATED_PRICE");
    public static final n72 f = new n72("DEFERRED");

    public final String name;

    private n72(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
