package unnamed;

/** The companion object of {@link CustomPaywallEvent}. */
public final class CustomPaywallEventCompanion {
}
