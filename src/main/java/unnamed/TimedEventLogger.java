/*
 * Wraps a SessionListener so that each callback is first logged through EventLogger, using the
 * session and the timestamp fixed at construction, and then forwarded unchanged to the delegate.
 * Updates are logged with their timing and no event; events are logged with no timing.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Date;

public final class TimedEventLogger implements SessionListener {
    @NonNull
    public final Session session;
    @NonNull
    public final Date timestamp;

    @NonNull
    public final SessionListener delegate;
    @NonNull
    public final EventLogger logger;

    public TimedEventLogger(
            @NonNull EventLogger logger,
            @NonNull Session session,
            @NonNull Date timestamp,
            @NonNull SessionListener delegate
            ) {
        this.logger=logger;
        this.session=session;
        this.timestamp=timestamp;
        this.delegate=delegate;
    }


    @Override
    public final void onUpdate(final Snapshot snapshot, final Update update) {
        Timing timing = update.info.timing;
        // Logging comes before delegation, so if logEvent throws, the delegate is not called.
        EventLogger.logEvent(logger, session, null, timestamp, timing);
        delegate.onUpdate(snapshot, update);
    }



    @Override
    public final void onEvent(final PlayerEvent event, final boolean dispatchState) {
        EventLogger.logEvent(logger, session, event, timestamp, null);
        delegate.onEvent(event, dispatchState);
    }
}
