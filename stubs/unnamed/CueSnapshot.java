// Stand-in for ExoPlayer's cue group: the cues shown at one time.
package unnamed;

import java.util.List;

public class CueSnapshot {
    public final List<CueItem> cues;

    public CueSnapshot(List<CueItem> cues) {
        this.cues = cues;
    }
}
