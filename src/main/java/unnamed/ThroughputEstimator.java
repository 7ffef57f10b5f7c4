package unnamed;

/**
 * Estimates throughput in bits per second as the weighted median of the transfers' rates, each
 * weighted by the square root of its bytes. The initial estimate holds until a transfer is seen.
 */
public final class ThroughputEstimator {
    public final SlidingPercentile rates = new SlidingPercentile();
    public final long initialEstimate;

    public ThroughputEstimator(long initialEstimate) {
        this.initialEstimate = initialEstimate;
    }

    public void onTransfer(long bytes, long elapsedMs) {
        if (bytes > 0 && elapsedMs > 0) {
            rates.addSample(bytes * 8000f / elapsedMs, (int) Math.sqrt(bytes));
        }
    }

    public long getEstimate() {
        float rate = rates.getPercentile();
        return Float.isNaN(rate) ? initialEstimate : (long) rate;
    }
}
