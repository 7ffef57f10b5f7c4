/*
 * A media clock that holds a position while stopped. Once started, it reports baseUs plus the
 * realtime elapsed since baseElapsedMs, scaled by the playback speed. resetPosition and
 * setPlaybackParameters move the base forward, so elapsed time is only ever measured against the
 * most recent base.
 */
package unnamed;

import android.os.SystemClock;

public final class StandaloneMediaClock implements MediaClock {
    public final Clock clock;
    public boolean started;
    public long baseUs;
    public long baseElapsedMs;
    public PlaybackParameters playbackParameters;

    public StandaloneMediaClock(Clock clock) {
        this.clock = clock;
        this.playbackParameters = PlaybackParameters.DEFAULT;
    }

    public final void resetPosition(long positionUs) {
        this.baseUs = positionUs;
        if (this.started) {
            // clock.getClass() only checks for null; the time itself comes straight from
            // SystemClock.
            this.clock.getClass();
            this.baseElapsedMs = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public final PlaybackParameters getPlaybackParameters() {
        return this.playbackParameters;
    }

    @Override
    public final void setPlaybackParameters(PlaybackParameters playbackParameters) {
        // The position is captured at the old speed first. Without that step, the new speed would
        // also apply to the time that already passed.
        if (this.started) {
            resetPosition(getPositionUs());
        }
        this.playbackParameters = playbackParameters;
    }

    @Override
    public final long getPositionUs() {
        long elapsedUs;
        long positionUs = this.baseUs;
        if (!this.started) {
            return positionUs;
        }
        this.clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime() - this.baseElapsedMs;
        PlaybackParameters playbackParameters = this.playbackParameters;
        // At normal speed the elapsed milliseconds are simply converted to microseconds. At any
        // other speed they are multiplied by the parameters' scaledUsPerMs.
        if (playbackParameters.speed == 1.0f) {
            elapsedUs = Util.msToUs(elapsedRealtime);
        } else {
            elapsedUs = elapsedRealtime * playbackParameters.scaledUsPerMs;
        }
        return elapsedUs + positionUs;
    }

    public final void start() {
        // Calling start again while running keeps the original base time, so the position does not
        // jump.
        if (this.started) {
            return;
        }
        this.clock.getClass();
        this.baseElapsedMs = SystemClock.elapsedRealtime();
        this.started = true;
    }
}
