// Stand-in for Media3's Subtitle: event times and the cues active at a time.
package unnamed;

import java.util.List;

public interface Subtitle {
    /** Index of the first event time after timeUs, or -1. */
    int e(long timeUs);

    /** Number of event times. */
    int F();

    /** Event time at index. */
    long m(int index);

    /** Cues active at timeUs. */
    List B(long timeUs);
}
