// Stand-in for Media3's caption style: text and background colours.
package unnamed;

import android.graphics.Color;

public final class CaptionStyle {
    public static final CaptionStyle DEFAULT = new CaptionStyle(Color.WHITE, Color.BLACK);
    public final int foregroundColor;
    public final int backgroundColor;

    public CaptionStyle(int foregroundColor, int backgroundColor) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
    }
}
