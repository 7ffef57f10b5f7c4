package unnamed;

/** The companion object of {@link PartialTextComponent}. */
public final class PartialTextComponentCompanion {
}
