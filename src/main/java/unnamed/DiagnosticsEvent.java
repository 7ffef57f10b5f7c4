package unnamed;

/** Names of the diagnostics events. */
public enum DiagnosticsEvent {
    SYNC_PURCHASES_RESULT
}
