/*
 * Tests two session helpers. TimedEventLogger writes a line through EventLogger before forwarding
 * each call to its delegate. SwitchLambda uses its int to choose between dispatching a PlayerEvent
 * to the owner and putting a map's entries into the owner's values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import kotlin.Unit;

public class SessionEventsTest {
    @Test
    public void timedEventLoggerLogsThenForwards() {
        EventLogger logger = new EventLogger();
        List<String> forwarded = new ArrayList<>();
        SessionListener delegate = new SessionListener() {
            @Override
            public void onUpdate(Snapshot snapshot, Update update) {
                // Counts log entries when the call is forwarded, which shows the log line was
                // written first.
                forwarded.add("update after " + logger.entries.size());
            }

            @Override
            public void onEvent(PlayerEvent event, boolean dispatchState) {
                forwarded.add("event " + event.type + " " + dispatchState + " after " + logger.entries.size());
            }
        };
        // With Date(0) every entry begins with the epoch timestamp in ISO-8601 UTC form.
        TimedEventLogger timed = new TimedEventLogger(logger, new Session("s1"), new Date(0L), delegate);

        timed.onUpdate(new Snapshot(Map.of()), new Update(Map.of("volume", 1), new Timing(5L, 7L)));
        timed.onEvent(new PlayerEvent(3), true);

        assertEquals(List.of("update after 1", "event 3 true after 2"), forwarded);
        assertEquals("1970-01-01T00:00:00.000Z session=s1 update timing=Timing(startMs=5, durationMs=7)", logger.entries.get(0));
        assertTrue(logger.entries.get(1).startsWith("1970-01-01T00:00:00.000Z session=s1 event=PlayerEvent(type=3"));
    }

    @Test
    public void switchLambdaDispatchesEventsAndMergesMaps() {
        OwnerState state = new OwnerState();
        // A direct executor runs each dispatch at once, so state can be read right after invoke.
        Owner owner = new Owner(Runnable::run, state);

        // Case 0 flattens the event into a map of its type and extras, adds it to events and
        // returns Unit.
        assertSame(Unit.INSTANCE, new SwitchLambda(owner, 0).invoke(new PlayerEvent(2, Map.of("position", 10L))));
        // Case 1 puts the map's entries into state.values.
        new SwitchLambda(owner, 1).invoke(Map.of("muted", true));

        assertEquals(List.of(Map.of("type", 2, "position", 10L)), state.events);
        assertEquals(Map.of("muted", true), state.values);
        assertThrows(NullPointerException.class, () -> new SwitchLambda(owner, 0).invoke(null));
        assertThrows(NullPointerException.class, () -> new SwitchLambda(owner, 1).invoke(null));
        // The null call threw before adding anything, so events still holds one entry.
        assertEquals(1, state.events.size());
    }
}
