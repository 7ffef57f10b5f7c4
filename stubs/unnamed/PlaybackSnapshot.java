// Stand-in for ExoPlayer's playback info: one snapshot of the engine's state (timeline, period,
// playback state, play-when-ready, error, positions, speed and tracks).
package unnamed;

public final class PlaybackSnapshot {
    public Timeline timeline;
    public PeriodId periodId = new PeriodId(PeriodId.PLACEHOLDER_UID);
    public int playbackState = 1;
    public boolean playWhenReady;
    public PlayerError playbackError;
    public long positionUs;
    public long bufferedPositionUs;
    public long totalBufferedDurationUs;
    public PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    public TrackInfo tracks = new TrackInfo(new java.util.ArrayList<>());
    /** True while the snapshot still waits for the playback thread to confirm it. */
    public boolean isPending;

    public PlaybackSnapshot(Timeline timeline) {
        this.timeline = timeline;
    }

    public PlaybackSnapshot copy() {
        PlaybackSnapshot copy = new PlaybackSnapshot(timeline);
        copy.periodId = periodId;
        copy.playbackState = playbackState;
        copy.playWhenReady = playWhenReady;
        copy.playbackError = playbackError;
        copy.positionUs = positionUs;
        copy.bufferedPositionUs = bufferedPositionUs;
        copy.totalBufferedDurationUs = totalBufferedDurationUs;
        copy.playbackParameters = playbackParameters;
        copy.tracks = tracks;
        return copy;
    }

    public PlaybackSnapshot copyWithPeriodId(PeriodId periodId) {
        PlaybackSnapshot copy = copy();
        copy.periodId = periodId;
        return copy;
    }

    public PlaybackSnapshot copyWithPlaybackParameters(PlaybackParameters parameters) {
        PlaybackSnapshot copy = copy();
        copy.playbackParameters = parameters;
        return copy;
    }

    public static final class PeriodId {
        /** The period of an empty timeline. */
        public static final Object PLACEHOLDER_UID = new Object();
        public final Object periodUid;

        public PeriodId(Object periodUid) {
            this.periodUid = periodUid;
        }
    }
}
