// Stand-in for ExoPlayer's analytics collector: holds the analytics listeners the app adds.
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public final class AnalyticsHub {
    public final CopyOnWriteArraySet<Object> listeners = new CopyOnWriteArraySet<>();
    public final TaskHandler handler;

    public AnalyticsHub(TaskHandler handler) {
        this.handler = handler;
    }
}
