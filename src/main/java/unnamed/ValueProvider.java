package unnamed;

/** Provider of one value, resolved on each call. */
public interface ValueProvider {
    Object get();
}
