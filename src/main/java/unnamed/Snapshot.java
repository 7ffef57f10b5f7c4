package unnamed;

import java.util.Map;

/** The whole state of a session at the time of an update. */
public final class Snapshot {
    public final Map<String, Object> values;

    public Snapshot(Map<String, Object> values) {
        this.values = values;
    }
}
