// Stand-in for Media3's Subtitle: event times and the cues active at a time.
package unnamed;

import java.util.List;

public interface Subtitle {
    /** Index of the first event time after timeUs, or -1. */
    int getNextEventTimeIndex(long timeUs);

    /** Number of event times. */
    int getEventTimeCount();

    /** Event time at index. */
    long getEventTime(int index);

    /** Cues active at timeUs. */
    List getCues(long timeUs);
}
