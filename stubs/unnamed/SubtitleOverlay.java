// Stand-in for the cue output of Media3's subtitle view: where bitmap cues go.
package unnamed;

import java.util.List;

public interface SubtitleOverlay {
    void setCues(List cues);
}
