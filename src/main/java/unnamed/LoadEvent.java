package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.Map;

/** What one load did: its request, the URI and headers answered, its time and bytes. */
public final class LoadEvent {
    public final long taskId;
    public final DataSpec dataSpec;
    public final Uri uri;
    public final Map<String, List<String>> responseHeaders;
    public final long elapsedRealtimeMs;
    public final long loadDurationMs;
    public final long bytesLoaded;

    public LoadEvent(LoadEventBuilder builder) {
        taskId = builder.taskId;
        dataSpec = builder.dataSpec;
        uri = builder.uri;
        responseHeaders = builder.responseHeaders;
        elapsedRealtimeMs = builder.elapsedRealtimeMs;
        loadDurationMs = builder.loadDurationMs;
        bytesLoaded = builder.bytesLoaded;
    }
}
