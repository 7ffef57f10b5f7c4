package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** An owner's values, and the event payloads dispatched to it, in order. */
public final class OwnerState {
    public final Map<String, Object> values = new HashMap<>();
    public final List<Map<String, Object>> events = new ArrayList<>();

    /** Merges map into the values; its entries replace those with the same key. */
    public synchronized void update(Map<String, ?> map) {
        values.putAll(map);
    }

    public synchronized void emit(Map<String, Object> payload) {
        events.add(payload);
    }
}
