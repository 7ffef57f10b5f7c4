// Stand-in for Media3's Cue.Builder: the text of a cue and the layout values a region gives it.
package unnamed;

public final class CueBuilder {
    public CharSequence a;
    public float e = -Float.MAX_VALUE;
    public int f = Integer.MIN_VALUE;
    public int g = Integer.MIN_VALUE;
    public float h = -Float.MAX_VALUE;
    public int j = Integer.MIN_VALUE;
    public float k = -Float.MAX_VALUE;
    public float l = -Float.MAX_VALUE;
    public int p = Integer.MIN_VALUE;

    /** Builds the cue: text, line, line type, line anchor, position, text size type, text size, size, vertical type. */
    public CueItem a() {
        return new CueItem(a, null, null, null, e, f, g, h, Integer.MIN_VALUE, j, k, l, -Float.MAX_VALUE, false,
                -16777216, p, 0.0F, 0);
    }
}
