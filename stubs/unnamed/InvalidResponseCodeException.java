// Stand-in for ExoPlayer's HttpDataSource.InvalidResponseCodeException: an HTTP answer outside 2xx.
package unnamed;

import java.io.IOException;

public final class InvalidResponseCodeException extends IOException {
    public final int responseCode;
    public final String responseMessage;

    /**
     * Unlike ExoPlayer's, no response headers or body are kept.
     */
    public InvalidResponseCodeException(int responseCode, String responseMessage) {
        super("Response code: " + responseCode + (responseMessage != null ? " " + responseMessage : ""));
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
    }
}
