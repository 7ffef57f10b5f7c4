// Stand-in for ExoPlayer's track selection parameters: size caps, disabled track types and the
// per-group overrides, as the app sets them.
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class TrackParameters {
    public final int maxVideoWidth;
    public final int maxVideoHeight;
    public final Set<Integer> disabledTrackTypes;
    public final Map<TrackGroup, TrackSelectionOverride> overrides;

    public TrackParameters(TrackParametersBuilder builder) {
        maxVideoWidth = builder.maxVideoWidth;
        maxVideoHeight = builder.maxVideoHeight;
        disabledTrackTypes = Collections.unmodifiableSet(new HashSet<>(builder.disabledTrackTypes));
        overrides = Collections.unmodifiableMap(new HashMap<>(builder.overrides));
    }
}
