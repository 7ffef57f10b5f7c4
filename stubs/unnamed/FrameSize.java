// Stand-in for ExoPlayer's video size.
package unnamed;

/**
 * Unlike Media3's VideoSize, this stub keeps no unapplied rotation degrees.
 */
public final class FrameSize {
    public static final FrameSize UNKNOWN = new FrameSize(0, 0, 1f);
    public final int width;
    public final int height;
    public final float pixelWidthHeightRatio;

    public FrameSize(int width, int height, float pixelWidthHeightRatio) {
        this.width = width;
        this.height = height;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    }
}
