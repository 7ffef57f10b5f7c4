package unnamed;

/** A value that a paywall component refers to by name. */
public interface Token {
}
