package unnamed;

/** Factory that builds a new object on each call. */
public interface rc0 {
    Object get();
}
