/*
 * Gathers a load's fields in two steps: the constructor fixes the task id, request and realtime
 * stamp, and the URI, headers, duration and bytes are set later and then copied by LoadEvent.
 */
package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.Map;

/** The fields of a {@link LoadEvent} while it is put together. */
public final class LoadEventBuilder {
    public final long taskId;
    public final DataSpec dataSpec;
    public final long elapsedRealtimeMs;
    public Uri uri;
    public Map<String, List<String>> responseHeaders;
    public long loadDurationMs;
    public long bytesLoaded;

    public LoadEventBuilder(long taskId, DataSpec dataSpec, long elapsedRealtimeMs) {
        this.taskId = taskId;
        this.dataSpec = dataSpec;
        this.elapsedRealtimeMs = elapsedRealtimeMs;
    }
}
