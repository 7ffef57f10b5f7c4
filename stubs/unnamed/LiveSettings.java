// Stand-in for a media item's live configuration.
package unnamed;

public final class LiveSettings {
    public static final LiveSettings DEFAULT = new LiveSettings();
}
