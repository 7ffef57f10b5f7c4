// Stand-in for Media3's TTML region: where the cues of a region are laid out.
package unnamed;

public final class TtmlRegion {
    public final String a;
    public final float b;
    public final float c;
    public final int d;
    public final int e;
    public final float f;
    public final float g;
    public final int h;
    public final float i;
    public final int j;

    /** id, position, line, line type, line anchor, width, height, text size type, text size, vertical type. */
    public TtmlRegion(String id, float position, float line, int lineType, int lineAnchor, float width, float height,
            int textSizeType, float textSize, int verticalType) {
        a = id;
        b = position;
        c = line;
        d = lineType;
        e = lineAnchor;
        f = width;
        g = height;
        h = textSizeType;
        i = textSize;
        j = verticalType;
    }
}
