package unnamed;

/** Listener of the purchases helper's updates. */
public class UpdatesListener {
}
