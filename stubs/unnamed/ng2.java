// Stand-in for ExoPlayer's track selection override: one track of one group.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ng2 {
    public final ig2 a;
    public final List<Integer> trackIndices;

    public ng2(ig2 a, int trackIndex) {
        this.a = a;
        this.trackIndices = Collections.singletonList(trackIndex);
    }
}
