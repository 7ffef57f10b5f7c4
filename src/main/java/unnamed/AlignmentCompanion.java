package unnamed;

/** The companion object of {@link Alignment}. */
public final class AlignmentCompanion {
}
