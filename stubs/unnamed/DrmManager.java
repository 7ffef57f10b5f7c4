// Stand-in for ExoPlayer's DRM session manager; NONE plays clear content only.
package unnamed;

public final class DrmManager {
    public static final DrmManager NONE = new DrmManager();
}
