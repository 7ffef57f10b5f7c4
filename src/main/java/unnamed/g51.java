package unnamed;

/** Backends a scheduler object (x10) is built with. */
public class g51 {
}
