// Stand-in for a media item's DRM and clipping settings builders; kind tells which.
package unnamed;

public final class DrmConfig {
    public final int kind;

    public DrmConfig(int kind) {
        this.kind = kind;
    }
}
