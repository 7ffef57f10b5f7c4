package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Maps {
    private Maps() {
    }

    /** A map of the entries in their order; a later entry replaces an earlier one with its key. */
    public static Map<Object, Object> mapOf(KeyValue... entries) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (KeyValue entry : entries) map.put(entry.key, entry.value);
        return map;
    }
}
