// Stand-in for ExoPlayer's DRM session manager provider.
package unnamed;

public final class DrmProvider {
    public final int kind;
    public int mode;
    public Object uuid;

    public DrmProvider(int kind) {
        this.kind = kind;
    }
}
