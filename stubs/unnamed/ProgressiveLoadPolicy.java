// Stand-in for the load error handling policy of the recorder-fed progressive source.
package unnamed;

public final class ProgressiveLoadPolicy {
    public final int minRetryCount;

    public ProgressiveLoadPolicy(int minRetryCount) {
        this.minRetryCount = minRetryCount;
    }
}
