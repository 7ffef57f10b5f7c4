package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Writes a player event as a map: its type under "type", then its data. */
public final class PayloadConverter {
    public static final PayloadConverter INSTANCE = new PayloadConverter();

    public Map<String, Object> convert(PlayerEvent event) {
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("type", event.type);
        payload.putAll(event.data);
        return payload;
    }
}
