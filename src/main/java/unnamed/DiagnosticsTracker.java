package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Diagnostics tracker: keeps each tracked event with its properties. */
public class DiagnosticsTracker {
    public final List<Object[]> events = new ArrayList<>();

    public void track(DiagnosticsEvent event, Map properties) {
        events.add(new Object[] {event, properties});
    }
}
