package unnamed;

/** Helper of the purchases helper that tracks sync results. */
public class SyncResultHelper {
}
