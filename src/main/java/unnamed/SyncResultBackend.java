package unnamed;

/** Backend of the purchases helper that tracks sync results. */
public class SyncResultBackend {
}
