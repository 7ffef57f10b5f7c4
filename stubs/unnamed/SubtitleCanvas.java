// Stand-in for Media3's canvas subtitle output: keeps the cues and style it last got.
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.List;

public final class SubtitleCanvas extends View {
    public List cues = Collections.emptyList();
    public CaptionStyle style;

    public SubtitleCanvas(Context context, int defStyle) {
        super(context, null, defStyle);
    }

    public void update(List cues, CaptionStyle style, float textSize, float bottomPaddingFraction) {
        this.cues = cues;
        this.style = style;
        invalidate();
    }
}
