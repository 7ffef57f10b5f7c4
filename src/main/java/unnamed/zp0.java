package unnamed;

/** Dispatcher of the purchases helper's background work. */
public class zp0 {
}
