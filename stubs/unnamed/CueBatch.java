// Stand-in for ExoPlayer's cue group as the engine hands it to listeners.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class CueBatch extends CueSnapshot {
    public static final CueBatch EMPTY = new CueBatch(Collections.emptyList());

    public CueBatch(List cues) {
        super(cues);
    }
}
