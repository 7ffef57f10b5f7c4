package unnamed;

import java.util.Map;
import java.util.concurrent.Executor;

/** Hands event payloads to a state on its executor. */
public final class EventDispatcher {
    private EventDispatcher() {
    }

    public static void dispatch(Executor scope, Map<String, Object> payload, OwnerState state) {
        scope.execute(() -> state.emit(payload));
    }
}
