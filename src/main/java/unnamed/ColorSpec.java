package unnamed;

/** A colour as given for a component (for example {@code #FF0000}). */
public record ColorSpec(String value) {
}
