package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Settings for the player's HTTP requests: user agent, timeouts, redirects and the headers sent
 * with every request. Each new HTTP source reads them when it is made.
 */
public final class RequestConfig {
    public String userAgent;
    /** Milliseconds; 0 waits without limit. */
    public int connectTimeoutMs;
    public int readTimeoutMs;
    /** Follows redirects that switch between http and https as well. */
    public boolean allowCrossProtocol;
    /** Replaced whole, never changed in place, so another thread always sees one complete set. */
    public volatile Map<String, String> requestPolicy = Collections.emptyMap();

    public RequestConfig(int timeoutMs) {
        this.connectTimeoutMs = timeoutMs;
        this.readTimeoutMs = timeoutMs;
    }

    /** Sets the headers sent with every request, replacing the previous ones. */
    public RequestConfig setDefaultRequestProperties(Map<String, String> headers) {
        requestPolicy = Collections.unmodifiableMap(new HashMap<>(headers));
        return this;
    }
}
