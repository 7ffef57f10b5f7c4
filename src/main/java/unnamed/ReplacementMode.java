/*
 * Holds the five replacement modes as fixed instances, each carrying the name the hybrid API
 * sends, which toString returns.
 */
package unnamed;

/** The store's subscription replacement modes, under the names the hybrid API sends. */
public final class ReplacementMode {
    public static final ReplacementMode WITHOUT_PRORATION = new ReplacementMode("WITHOUT_PRORATION");
    public static final ReplacementMode WITH_TIME_PRORATION = new ReplacementMode("WITH_TIME_PRORATION");
    public static final ReplacementMode CHARGE_FULL_PRICE = new ReplacementMode("CHARGE_FULL_PRICE");
    public static final ReplacementMode CHARGE_PRORATED_PRICE = new ReplacementMode("CHARGE_PRORATED_PRICE");
    public static final ReplacementMode DEFERRED = new ReplacementMode("DEFERRED");

    public final String name;

    /**
     * The private constructor keeps these five constants the only instances, so comparing them
     * with == is enough.
     */
    private ReplacementMode(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
