package unnamed;

import android.net.Uri;

import java.util.Map;

/**
 * Describes one request to a data source: where to read, how, and which byte range.
 */
public final class DataSpec {
    public final Uri uri;
    /** 1 is GET, the only method the app's sources send. */
    public final int httpMethod;
    public final byte[] httpBody;
    public final Map<String, String> httpRequestHeaders;
    /** Offset of the first byte to read. */
    public final long position;
    /** Number of bytes to read, or -1 for everything from position on. */
    public final long length;
    public final int flags;

    public DataSpec(
        Uri uri,
        int httpMethod,
        byte[] httpBody,
        Map<String, String> httpRequestHeaders,
        long position,
        long length,
        int flags
    ) {
        this.uri = uri;
        this.httpMethod = httpMethod;
        this.httpBody = httpBody;
        this.httpRequestHeaders = httpRequestHeaders;
        this.position = position;
        this.length = length;
        this.flags = flags;
    }
}
