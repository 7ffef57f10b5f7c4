package unnamed;

import java.util.Map;

/** Turns player events into payload maps. */
public final class Payloads {
    private Payloads() {
    }

    public static Map<String, Object> toPayload(PlayerEvent event, PayloadConverter converter) {
        return converter.convert(event);
    }
}
