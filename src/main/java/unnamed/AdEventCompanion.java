package unnamed;

/** The companion object of {@link AdEvent}. */
public final class AdEventCompanion {
}
