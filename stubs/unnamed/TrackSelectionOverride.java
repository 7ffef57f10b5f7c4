// Stand-in for ExoPlayer's track selection override: one track of one group.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class TrackSelectionOverride {
    public final TrackGroup trackGroup;
    public final List<Integer> trackIndices;

    public TrackSelectionOverride(TrackGroup trackGroup, int trackIndex) {
        this.trackGroup = trackGroup;
        this.trackIndices = Collections.singletonList(trackIndex);
    }
}
