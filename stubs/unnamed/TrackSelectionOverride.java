// Stand-in for ExoPlayer's track selection override: one track of one group.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class TrackSelectionOverride {
    public final TrackGroup a;
    public final List<Integer> trackIndices;

    public TrackSelectionOverride(TrackGroup a, int trackIndex) {
        this.a = a;
        this.trackIndices = Collections.singletonList(trackIndex);
    }
}
