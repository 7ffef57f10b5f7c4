package unnamed;

/** An error described by its fields; tag names the kind in its text. */
public abstract class BaseError {
    public final String tag;

    protected BaseError(String tag) {
        this.tag = tag;
    }
}
