package unnamed;

/** Provider of the scheduler a scheduler object (x10) is built with. */
public interface mn1 {
    Object get();
}
