package unnamed;

/** The result of an operation; ErrorState is the failed one. */
public abstract class Result {
}
