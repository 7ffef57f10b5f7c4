package unnamed;

/** Scheduler a scheduler object (x10) is built with. */
public class h6 {
}
