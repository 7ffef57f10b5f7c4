package unnamed;

import java.util.Collections;
import java.util.List;

/** The review items waiting to be shown, at most limit at a time, and whether one is pending. */
public final class ReviewManager {
    public final int limit;
    public boolean pending;
    public List<Object> items = Collections.emptyList();

    public ReviewManager(int limit, boolean pending) {
        this.limit = limit;
        this.pending = pending;
    }

    /** Drops every item and the pending flag. */
    public void reset() {
        items = Collections.emptyList();
        pending = false;
    }
}
