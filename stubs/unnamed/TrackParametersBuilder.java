// Stand-in for ExoPlayer's track selection parameters builder.
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Holds only size caps, disabled track types and overrides; the library builder carries many more
 * selection settings.
 */
public final class TrackParametersBuilder {
    public int maxVideoWidth = Integer.MAX_VALUE;
    public int maxVideoHeight = Integer.MAX_VALUE;
    public final HashSet<Integer> disabledTrackTypes = new HashSet<>();
    public final HashMap<TrackGroup, TrackSelectionOverride> overrides = new HashMap<>();

    public TrackParametersBuilder() {
    }

    public TrackParametersBuilder(TrackParameters parameters) {
        maxVideoWidth = parameters.maxVideoWidth;
        maxVideoHeight = parameters.maxVideoHeight;
        disabledTrackTypes.addAll(parameters.disabledTrackTypes);
        overrides.putAll(parameters.overrides);
    }

    public TrackParametersBuilder setTrackTypeDisabled(int trackType, boolean disabled) {
        if (disabled) disabledTrackTypes.add(trackType); else disabledTrackTypes.remove(trackType);
        return this;
    }

    /** Clears the overrides of one track type. */
    public TrackParametersBuilder clearOverridesOfType(int trackType) {
        overrides.keySet().removeIf(group -> group.type == trackType);
        return this;
    }

    /** Clears every override. */
    public TrackParametersBuilder clearOverrides() {
        overrides.clear();
        return this;
    }

    public TrackParameters build() {
        return new TrackParameters(this);
    }
}
