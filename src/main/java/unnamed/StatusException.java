package unnamed;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        // The message joins status.a and status.b; a null b leaves nothing after the colon.
        super(status.a + ": " + (status.b == null ? "" : status.b));
        this.status = status;
    }
}
