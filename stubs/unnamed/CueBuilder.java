// Stand-in for Media3's Cue.Builder: the text of a cue and the layout values a region gives it.
package unnamed;

import android.graphics.Color;

public final class CueBuilder {
    public CharSequence text;
    public float line = -Float.MAX_VALUE;
    public int lineType = Integer.MIN_VALUE;
    public int lineAnchor = Integer.MIN_VALUE;
    public float position = -Float.MAX_VALUE;
    public int textSizeType = Integer.MIN_VALUE;
    public float textSize = -Float.MAX_VALUE;
    public float size = -Float.MAX_VALUE;
    public int verticalType = Integer.MIN_VALUE;

    /** Builds the cue: text, line, line type, line anchor, position, text size type, text size, size, vertical type. */
    public CueItem build() {
        return new CueItem(text, null, null, null, line, lineType, lineAnchor, position, Integer.MIN_VALUE, textSizeType, textSize, size, -Float.MAX_VALUE, false,
                Color.BLACK, verticalType, 0.0F, 0);
    }
}
