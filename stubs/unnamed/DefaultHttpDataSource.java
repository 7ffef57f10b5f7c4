// Stand-in for ExoPlayer's DefaultHttpDataSource: real HTTP GET over HttpURLConnection with the
// user agent, timeouts, headers and redirect rule it is given.
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class DefaultHttpDataSource extends BaseDataSource {
    public static final int MAX_REDIRECTS = 20;

    public final String userAgent;
    public final int connectTimeoutMs;
    public final int readTimeoutMs;
    public final boolean allowCrossProtocolRedirects;
    public final Map<String, String> requestProperties;

    private HttpURLConnection connection;
    private InputStream stream;
    private Uri uri;

    public DefaultHttpDataSource(String userAgent, int connectTimeoutMs, int readTimeoutMs,
            boolean allowCrossProtocolRedirects, Map<String, String> requestProperties) {
        super(true);
        this.userAgent = userAgent;
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
        this.requestProperties = requestProperties;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        transferInitializing(dataSpec);
        URL url = new URL(dataSpec.uri.toString());
        for (int redirects = 0; ; redirects++) {
            HttpURLConnection http = (HttpURLConnection) url.openConnection();
            connection = http;
            http.setConnectTimeout(connectTimeoutMs);
            http.setReadTimeout(readTimeoutMs);
            // Redirects are followed here, so a switch of protocol is followed only when allowed.
            http.setInstanceFollowRedirects(false);
            for (Map.Entry<String, String> header : requestProperties.entrySet()) {
                http.setRequestProperty(header.getKey(), header.getValue());
            }
            for (Map.Entry<String, String> header : dataSpec.httpRequestHeaders.entrySet()) {
                http.setRequestProperty(header.getKey(), header.getValue());
            }
            if (userAgent != null) {
                http.setRequestProperty("User-Agent", userAgent);
            }
            if (dataSpec.position != 0 || dataSpec.length != -1) {
                String end = dataSpec.length != -1 ? String.valueOf(dataSpec.position + dataSpec.length - 1) : "";
                http.setRequestProperty("Range", "bytes=" + dataSpec.position + "-" + end);
            }
            int code = http.getResponseCode();
            String location = http.getHeaderField("Location");
            if ((code >= 300 && code <= 303 || code == 307 || code == 308) && location != null) {
                http.disconnect();
                connection = null;
                URL next = new URL(url, location);
                if (!allowCrossProtocolRedirects && !next.getProtocol().equals(url.getProtocol())) {
                    throw new IOException("Umleitung auf anderes Protokoll: " + next);
                }
                if (redirects >= MAX_REDIRECTS) {
                    throw new IOException("Zu viele Umleitungen");
                }
                url = next;
                continue;
            }
            if (code < 200 || code > 299) {
                String message = http.getResponseMessage();
                http.disconnect();
                connection = null;
                // Thrown with only the code and message, whereas ExoPlayer's exception also
                // carries the response headers, body and data spec.
                throw new InvalidResponseCodeException(code, message);
            }
            // A 200 answer to a ranged request is read from its first byte here, whereas
            // ExoPlayer's source skips ahead to the requested position.
            stream = http.getInputStream();
            uri = Uri.parse(url.toString());
            transferStarted(dataSpec);
            // Returns the server's Content-Length, or -1 when it is absent, even when the request
            // set a length, whereas ExoPlayer returns the bytes left to read.
            return http.getContentLengthLong();
        }
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        HttpURLConnection http = connection;
        return http == null ? Collections.emptyMap() : http.getHeaderFields();
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (readLength == 0) {
            return 0;
        }
        int read = stream.read(buffer, offset, readLength);
        if (read > 0) {
            bytesTransferred(read);
        }
        return read;
    }

    @Override
    public void close() throws IOException {
        InputStream input = stream;
        HttpURLConnection http = connection;
        stream = null;
        connection = null;
        try {
            if (input != null) {
                input.close();
            }
        } finally {
            if (http != null) {
                http.disconnect();
            }
            transferEnded();
        }
    }
}
