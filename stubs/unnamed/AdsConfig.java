// Stand-in for a media item's ads configuration (none).
package unnamed;

public final class AdsConfig {
}
