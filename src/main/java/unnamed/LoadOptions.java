package unnamed;

/** Options a {@link UriLoader} loads under. */
public final class LoadOptions {
}
