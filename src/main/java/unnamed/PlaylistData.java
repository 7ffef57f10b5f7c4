package unnamed;

/** The playlist state that requests read: whether it is set up, the pathway and the throughput. */
public final class PlaylistData {
    public boolean initialized;
    public String pathwayId;
    public ThroughputEstimator throughputEstimator;
}
