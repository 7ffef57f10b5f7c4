// Stand-in for ExoPlayer's Tracks: the current track groups.
package unnamed;

import java.util.List;

public final class TrackInfo {
    public final List<TrackGroupInfo> groups;

    public TrackInfo(List<TrackGroupInfo> groups) {
        this.groups = groups;
    }
}
