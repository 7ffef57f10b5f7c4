package unnamed;

/** The companion object of {@link Alias}. */
public final class AliasCompanion {
}
