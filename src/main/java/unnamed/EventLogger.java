package unnamed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** Keeps one line per logged update or event of a session, in order. */
public final class EventLogger {
    public final List<String> entries = new ArrayList<>();

    /** Logs an event (null for an update) or an update's timing (null for an event) at timestamp. */
    public static void logEvent(EventLogger logger, Session session, PlayerEvent event, Date timestamp, Timing timing) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String line = format.format(timestamp) + " session=" + session
                + (event != null ? " event=" + event : " update timing=" + timing);
        synchronized (logger.entries) {
            logger.entries.add(line);
        }
    }
}
