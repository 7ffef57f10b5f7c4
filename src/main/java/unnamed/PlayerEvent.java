package unnamed;

import java.util.Collections;
import java.util.Map;

/** An event of a player: its type and the values that go with it. */
public final class PlayerEvent {
    public final int type;
    public final Map<String, Object> data;

    public PlayerEvent(int type) {
        this(type, Collections.emptyMap());
    }

    public PlayerEvent(int type, Map<String, Object> data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public String toString() {
        return "PlayerEvent(type=" + type + ", data=" + data + ")";
    }
}
