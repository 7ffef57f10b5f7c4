package unnamed;

/** Factory that builds a new object on each call. */
public interface ObjectFactory {
    Object get();
}
