package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Map helpers of the purchases events. */
public final class MapUtils {
    private MapUtils() {
    }

    /** A copy of map without its null values, in the same order. */
    public static Map withoutNullValues(Map map) {
        Map result = new LinkedHashMap();
        for (Object entry : map.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            if (e.getValue() != null) result.put(e.getKey(), e.getValue());
        }
        return result;
    }
}
