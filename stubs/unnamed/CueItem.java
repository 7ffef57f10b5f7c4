// Stand-in for ExoPlayer's cue: a text or a bitmap.
package unnamed;

import android.graphics.Bitmap;

public final class CueItem {
    public final CharSequence text;
    public final Bitmap bitmap;

    // Layout of a subtitle cue (-Float.MAX_VALUE and Integer.MIN_VALUE: unset).
    public float line = -Float.MAX_VALUE;
    public int lineType = Integer.MIN_VALUE;
    public int lineAnchor = Integer.MIN_VALUE;
    public float position = -Float.MAX_VALUE;
    public int positionAnchor = Integer.MIN_VALUE;
    public int textSizeType = Integer.MIN_VALUE;
    public float textSize = -Float.MAX_VALUE;
    public float size = -Float.MAX_VALUE;
    public float bitmapHeight = -Float.MAX_VALUE;
    public int verticalType = Integer.MIN_VALUE;

    /** A cue with its layout; alignments, window colour, shear and z-index are not kept. */
    public CueItem(CharSequence text, Object textAlignment, Object multiRowAlignment, Bitmap bitmap, float line,
            int lineType, int lineAnchor, float position, int positionAnchor, int textSizeType, float textSize,
            float size, float bitmapHeight, boolean windowColorSet, int windowColor, int verticalType,
            float shearDegrees, int zIndex) {
        this(text, bitmap);
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.positionAnchor = positionAnchor;
        this.textSizeType = textSizeType;
        this.textSize = textSize;
        this.size = size;
        this.bitmapHeight = bitmapHeight;
        this.verticalType = verticalType;
    }

    public CueItem(CharSequence text, Bitmap bitmap) {
        this.text = text;
        this.bitmap = bitmap;
    }
}
