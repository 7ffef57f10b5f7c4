package unnamed;

/** Provider of one value, resolved on each call. */
public interface on1 {
    Object get();
}
