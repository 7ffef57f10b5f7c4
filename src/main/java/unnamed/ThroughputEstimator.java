package unnamed;

/**
 * The throughput estimate, in bits per second, that the playlist state carries for its requests'
 * {@code _HLS_throughput}; whoever sets up the state measures it.
 */
public final class ThroughputEstimator {
    public final long estimate;

    public ThroughputEstimator(long estimate) {
        this.estimate = estimate;
    }

    public long getEstimate() {
        return estimate;
    }
}
