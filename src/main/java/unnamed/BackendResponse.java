package unnamed;

/**
 * One answer of the purchases backend: its HTTP status, whether the load shedder or the fallback URL
 * served it, and the error code and message the backend put in its body.
 */
public final class BackendResponse {
    public final int responseCode;
    public final boolean fromLoadShedder;
    public final boolean fromFallback;
    public final Integer backendErrorCode;
    public final String backendErrorMessage;

    public BackendResponse(int responseCode, boolean fromLoadShedder, boolean fromFallback, Integer backendErrorCode, String backendErrorMessage) {
        this.responseCode = responseCode;
        this.fromLoadShedder = fromLoadShedder;
        this.fromFallback = fromFallback;
        this.backendErrorCode = backendErrorCode;
        this.backendErrorMessage = backendErrorMessage;
    }
}
