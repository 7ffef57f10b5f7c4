/*
 * Wraps a BaseDataSource and records the URI each open ends up at, the response headers it gave,
 * and the bytes read. open sets lastUri and lastResponseHeaders, and read adds to bytesRead, which
 * open does not reset.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Reads through a data source and keeps what the last open gave and the bytes read. */
public final class StatsSource {
    public final BaseDataSource source;
    public Uri lastUri = Uri.EMPTY;
    public Map<String, List<String>> lastResponseHeaders = Collections.emptyMap();
    public long bytesRead;

    public StatsSource(BaseDataSource source) {
        this.source = source;
    }

    public long open(DataSpec dataSpec) throws IOException {
        // This is set before source.open, so lastUri still names the requested URI if open throws.
        lastUri = dataSpec.uri;
        long length = source.open(dataSpec);
        Uri uri = source.getUri();
        if (uri != null) {
            lastUri = uri;
        }
        lastResponseHeaders = source.getResponseHeaders();
        return length;
    }

    public int read(byte[] buffer, int offset, int length) throws IOException {
        int count = source.read(buffer, offset, length);
        // Only positive counts are added, so a zero or negative result leaves bytesRead unchanged.
        if (count > 0) {
            bytesRead += count;
        }
        return count;
    }

    public void close() throws IOException {
        source.close();
    }
}
