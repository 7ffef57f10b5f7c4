// Stand-in for a bandwidth meter's listener entry: the analytics collector it reports to.
package unnamed;

public final class ListenerEntry {
    public final AnalyticsHub analytics;
    public boolean released;

    public ListenerEntry(AnalyticsHub analytics) {
        this.analytics = analytics;
    }
}
