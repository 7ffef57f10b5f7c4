// Stand-in for ExoPlayer's load error handling policy.
package unnamed;

public final class RetryPolicy {
    public final int minRetryCount;

    public RetryPolicy(int minRetryCount) {
        this.minRetryCount = minRetryCount;
    }
}
