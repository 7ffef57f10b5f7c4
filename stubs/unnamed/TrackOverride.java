// Stand-in for ExoPlayer's track selection override: one track of one group.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class TrackOverride {
    public final TrackGroup mediaTrackGroup;
    public final List<Integer> trackIndices;

    public TrackOverride(TrackGroup mediaTrackGroup, int trackIndex) {
        this.mediaTrackGroup = mediaTrackGroup;
        this.trackIndices = Collections.singletonList(trackIndex);
    }
}
