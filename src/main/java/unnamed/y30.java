package unnamed;

/** Names of the diagnostics events. */
public enum y30 {
    SYNC_PURCHASES_RESULT
}
