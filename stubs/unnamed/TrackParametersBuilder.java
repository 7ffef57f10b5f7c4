// Stand-in for ExoPlayer's track selection parameters builder.
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

public final class TrackParametersBuilder {
    public int maxVideoWidth = Integer.MAX_VALUE;
    public int maxVideoHeight = Integer.MAX_VALUE;
    public final HashSet<Integer> disabledTrackTypes = new HashSet<>();
    public final HashMap<TrackGroup, TrackSelectionOverride> u = new HashMap<>();

    public TrackParametersBuilder() {
    }

    public TrackParametersBuilder(TrackParameters parameters) {
        maxVideoWidth = parameters.maxVideoWidth;
        maxVideoHeight = parameters.maxVideoHeight;
        disabledTrackTypes.addAll(parameters.disabledTrackTypes);
        u.putAll(parameters.overrides);
    }

    public TrackParametersBuilder setTrackTypeDisabled(int trackType, boolean disabled) {
        if (disabled) disabledTrackTypes.add(trackType); else disabledTrackTypes.remove(trackType);
        return this;
    }

    /** Clears the overrides of one track type. */
    public TrackParametersBuilder c(int trackType) {
        u.keySet().removeIf(group -> group.type == trackType);
        return this;
    }

    /** Clears every override. */
    public TrackParametersBuilder b() {
        u.clear();
        return this;
    }

    public TrackParameters build() {
        return new TrackParameters(this);
    }
}
