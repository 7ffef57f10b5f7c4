package unnamed;

/**
 * One answer of the purchases backend: its HTTP status (a), whether the load shedder (f) or the
 * fallback URL (g) served it, and the error code (j) and message (k) the backend put in its body.
 */
public final class BackendResponse {
    public final int a;
    public final boolean f;
    public final boolean g;
    public final Integer j;
    public final String k;

    public BackendResponse(int responseCode, boolean fromLoadShedder, boolean fromFallback, Integer backendErrorCode, String backendErrorMessage) {
        this.a = responseCode;
        this.f = fromLoadShedder;
        this.g = fromFallback;
        this.j = backendErrorCode;
        this.k = backendErrorMessage;
    }
}
