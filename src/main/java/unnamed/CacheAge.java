package unnamed;

import java.util.Date;

/** Age check of cached purchases data. */
public final class CacheAge {
    /** Read by callers before a check; nothing else uses it. */
    public static int readBeforeCheck;

    /** Stale when never cached or at least as old as the period for the app's state. */
    public static boolean isStale(Date cachedAt, boolean inBackground, CacheClock clock, CacheFreshness periods) {
        if (cachedAt == null) return true;
        long ageMs = clock.now().getTime() - cachedAt.getTime();
        return ageMs >= (inBackground ? periods.backgroundMs : periods.foregroundMs);
    }
}
