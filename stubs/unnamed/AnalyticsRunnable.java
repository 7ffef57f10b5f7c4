// Stand-in for the analytics collector's posted task; kind 11 releases the collector.
package unnamed;

public final class AnalyticsRunnable implements Runnable {
    public final int kind;
    public final AnalyticsHub hub;

    public AnalyticsRunnable(int kind, AnalyticsHub hub) {
        this.kind = kind;
        this.hub = hub;
    }

    @Override public void run() {
        if (kind == 11) {
            hub.listeners.clear();
        }
    }
}
