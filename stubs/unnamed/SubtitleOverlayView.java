// Stand-in for Media3's SubtitleView: a frame that holds its style and the cues it is given and
// hands them to its canvas view; it draws nothing itself.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.List;

public final class SubtitleOverlayView extends FrameLayout implements SubtitleOverlay {
    public List cues = Collections.emptyList();
    public CaptionStyle style;
    public float textSizeFraction;
    public float bottomPaddingFraction;
    public boolean applyEmbeddedStyles;
    public boolean applyEmbeddedFontSizes;
    public SubtitleCanvas output;
    public View innerView;
    public int viewType;

    public SubtitleOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public void setCues(List cues) {
        this.cues = cues == null ? Collections.emptyList() : cues;
        if (output != null) output.update(this.cues, style, textSizeFraction, bottomPaddingFraction);
    }
}
