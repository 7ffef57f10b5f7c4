// Stand-in for the ExoPlayer engine (ExoPlayer/Media3 is not served here). A plain player: it holds
// the media sources, play-when-ready, playback state, position, volume, speed, track parameters and
// surface as the app sets them, and calls the app's listeners when the host or a test drives it
// through the report methods. It loads, decodes and renders nothing.
package unnamed;

import android.os.Looper;
import android.util.Pair;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class PlaybackEngine {
    public final Looper applicationLooper;
    public final BufferPolicy loadControl;
    public final ListenerRegistry listenerSet = new ListenerRegistry();
    public final AnalyticsHub analytics;
    public final Resource audioFocusManager = new Resource();
    public final Resource wakeLockManager = new Resource();
    public final Resource wifiLockManager = new Resource();
    public SpatializerHelper spatializer;
    public final ReleaseHelper releaseHelper;
    public final PlaybackThread playbackThread = new PlaybackThread();
    public final TaskHandler playbackInfoHandler;
    public final TransferMonitor progressState = new TransferMonitor();
    public PlaybackSnapshot playbackInfo = new PlaybackSnapshot(Timeline.EMPTY);
    /** The playlist, its shuffle order, a scratch window and period. */
    public final ArrayList<MediaSourceBase> mediaSources = new ArrayList<>();
    public ShuffleOrder shuffleOrder = new ShuffleOrder(new int[0], new Random());
    public final TimelineWindow window = new TimelineWindow();
    public final Period period = new Period();
    public TrackParameters trackParameters = new TrackParameters(new TrackParametersBuilder());
    /** Operations not yet confirmed by the playback thread. */
    public int pendingOperationAcks;
    /** The volume, 0 to 1. */
    public float volume = 1f;
    public Surface ownedSurface;
    public Surface videoSurface;
    public int surfaceWidth;
    public int surfaceHeight;
    public FrameSize videoSize = FrameSize.UNKNOWN;
    /** Set once the host reports a first frame: the video renderer runs from then on. */
    public Object videoRenderer;
    public DecoderCounters decoderCounters;
    public boolean released;

    public PlaybackEngine(PlayerBuilder builder) {
        applicationLooper = builder.looper;
        loadControl = (BufferPolicy) ((FunctionAdapter) builder.loadControlSupplier).get();
        analytics = new AnalyticsHub(new TaskHandler(applicationLooper, null));
        playbackInfoHandler = new TaskHandler(applicationLooper, null);
        ReleaseListener releaseListener = new ReleaseListener();
        listenerSet.add(releaseListener);
        releaseHelper = new ReleaseHelper(new TaskHandler(applicationLooper, null), this, releaseListener);
        progressState.listenerHolder.list.add(new ListenerEntry(analytics));
        BuildInfo.register("media3.exoplayer");
    }

    public static PlaybackSnapshot maskPlaybackState(PlaybackSnapshot info, int state) {
        PlaybackSnapshot copy = info.copy();
        copy.playbackState = state;
        return copy;
    }

    public void verifyApplicationThread() {
        if (Looper.myLooper() != applicationLooper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public TrackParameters getTrackParameters() {
        return trackParameters;
    }

    public void setTrackParameters(TrackParameters parameters) {
        trackParameters = parameters;
    }

    public int getPlaybackState() {
        return playbackInfo.playbackState;
    }

    public boolean getPlayWhenReady() {
        return playbackInfo.playWhenReady;
    }

    public boolean isPlaying() {
        return playbackInfo.playbackState == 3 && playbackInfo.playWhenReady && playbackInfo.playbackError == null;
    }

    /** True while a surface is set and play is requested, so frames would be drawn. */
    public boolean isRendering() {
        return videoSurface != null && playbackInfo.playWhenReady;
    }

    /** The current timeline. */
    public Timeline getCurrentTimeline() {
        return playbackInfo.timeline;
    }

    public int getCurrentMediaItemIndex() {
        return Math.max(0, getCurrentWindowIndex(playbackInfo));
    }

    public long getCurrentPosition() {
        return Util.usToMs(playbackInfo.positionUs);
    }

    public long getBufferedPosition() {
        return Util.usToMs(playbackInfo.bufferedPositionUs);
    }

    public long getDuration() {
        Timeline timeline = playbackInfo.timeline;
        return timeline.isEmpty() ? Util.TIME_UNSET
                : Util.usToMs(timeline.getWindow(getCurrentMediaItemIndex(), new TimelineWindow(), 0L).durationUs);
    }

    public boolean isCurrentMediaItemLive() {
        Timeline timeline = playbackInfo.timeline;
        return !timeline.isEmpty() && timeline.getWindow(getCurrentMediaItemIndex(), new TimelineWindow(), 0L).isLive;
    }

    public void setVideoSurface(Surface surface) {
        videoSurface = surface;
    }

    public void setVideoSurfaceSize(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }

    /** Replaces the playlist; a reset starts at the first item's default position. */
    public void setMediaSources(List sources, int startIndex, long startPositionMs, boolean resetPosition) {
        mediaSources.clear();
        mediaSources.addAll(sources);
        int[] order = new int[sources.size()];
        for (int i = 0; i < order.length; i++) order[i] = i;
        shuffleOrder = new ShuffleOrder(order, shuffleOrder.random);
        Timeline timeline = new PlaylistTimeline(mediaSources, shuffleOrder);
        Pair position = getPeriodPositionUs(timeline, resetPosition ? -1 : startIndex,
                resetPosition ? Util.TIME_UNSET : startPositionMs);
        PlaybackSnapshot info = maskTimeline(playbackInfo, timeline, position);
        if (info.playbackState != 1) info.playbackState = timeline.isEmpty() ? 4 : 2;
        pendingOperationAcks++;
        updatePlaybackInfo(info, 0, true, 4, Util.TIME_UNSET, -1);
    }

    public void setPlaybackState(int changeReason, boolean playWhenReady) {
        PlaybackSnapshot info = playbackInfo.copy();
        info.playWhenReady = playWhenReady;
        updatePlaybackInfo(info, 0, false, 5, Util.TIME_UNSET, -1);
    }

    public void prepare() {
        if (playbackInfo.playbackState != 1) return;
        PlaybackSnapshot info = maskPlaybackState(playbackInfo, playbackInfo.timeline.isEmpty() ? 4 : 2);
        info.playbackError = null;
        updatePlaybackInfo(info, 0, false, 5, Util.TIME_UNSET, -1);
    }

    /** An unset position seeks to the item's default position; a finished item buffers again. */
    public void seekTo(long positionMs, int mediaItemIndex) {
        Timeline timeline = playbackInfo.timeline;
        PlaybackSnapshot info = maskTimeline(playbackInfo, timeline, getPeriodPositionUs(timeline, mediaItemIndex, positionMs));
        if (info.playbackState == 3 || info.playbackState == 4) info.playbackState = timeline.isEmpty() ? 4 : 2;
        updatePlaybackInfo(info, 0, true, 1, Util.TIME_UNSET, -1);
    }

    /** Stops: idle, with the given error or none. */
    public void stop(PlayerError error) {
        PlaybackSnapshot info = maskPlaybackState(playbackInfo, 1);
        info.playbackError = error;
        info.bufferedPositionUs = info.positionUs;
        info.totalBufferedDurationUs = 0L;
        pendingOperationAcks++;
        updatePlaybackInfo(info, 0, false, 5, Util.TIME_UNSET, -1);
    }

    /** The window index of a snapshot; -1 on an empty timeline. */
    public int getCurrentWindowIndex(PlaybackSnapshot info) {
        return info.timeline.isEmpty() ? -1 : Math.max(0, info.timeline.indexOfPeriod(info.periodId.periodUid));
    }

    /** The content position of a snapshot in ms. */
    public long getContentPositionMs(PlaybackSnapshot info) {
        return Util.usToMs(info.positionUs);
    }

    public long positionUs(PlaybackSnapshot info) {
        return info.positionUs;
    }

    /** The period and period position of a window position; a placeholder period on an empty timeline. */
    public Pair getPeriodPositionUs(Timeline timeline, int windowIndex, long positionMs) {
        if (timeline.isEmpty()) {
            return Pair.create(PlaybackSnapshot.PeriodId.PLACEHOLDER_UID, positionMs == Util.TIME_UNSET ? 0L : Util.msToUs(positionMs));
        }
        if (windowIndex < 0 || windowIndex >= timeline.getWindowCount()) windowIndex = 0;
        if (positionMs == Util.TIME_UNSET) {
            positionMs = Util.usToMs(timeline.getWindow(windowIndex, window, 0L).defaultPositionUs);
        }
        return timeline.getPeriodPosition(window, period, windowIndex, Util.msToUs(positionMs));
    }

    public PlaybackSnapshot maskTimeline(PlaybackSnapshot info, Timeline timeline, Pair position) {
        PlaybackSnapshot copy = info.copyWithPeriodId(new PlaybackSnapshot.PeriodId(position.first));
        copy.timeline = timeline;
        copy.positionUs = (Long) position.second;
        copy.bufferedPositionUs = copy.positionUs;
        copy.totalBufferedDurationUs = 0L;
        return copy;
    }

    /** Takes the new snapshot and tells the listeners what changed: error, then state. */
    public void updatePlaybackInfo(PlaybackSnapshot info, int timelineChangeReason, boolean positionDiscontinuity,
            int discontinuityReason, long discontinuityWindowStartPositionUs, int ignored) {
        PlaybackSnapshot old = playbackInfo;
        playbackInfo = info;
        if (pendingOperationAcks > 0) pendingOperationAcks--;
        if (info.playbackError != null && info.playbackError != old.playbackError) {
            for (PlayerListener listener : listenerSet.listeners) listener.onPlayerError(info.playbackError);
        }
        if (playbackInfo != info) return; // a listener has moved the player on and reported that itself
        if (info.playbackState != old.playbackState || info.playWhenReady != old.playWhenReady) {
            for (PlayerListener listener : listenerSet.listeners) {
                listener.onPlayerStateChanged(info.playbackState, info.playWhenReady);
            }
        }
        if (info.playbackState != old.playbackState) {
            for (PlayerListener listener : listenerSet.listeners) listener.onPlaybackStateChanged(info.playbackState);
        }
    }

    // What the host (or a test) reports as the media plays.

    public void reportPlaybackState(int state) {
        updatePlaybackInfo(maskPlaybackState(playbackInfo, state), 0, false, 5, Util.TIME_UNSET, -1);
    }

    public void reportPosition(long positionMs, long bufferedPositionMs) {
        playbackInfo.positionUs = Util.msToUs(positionMs);
        playbackInfo.bufferedPositionUs = Util.msToUs(bufferedPositionMs);
    }

    public void reportTracks(TrackInfo tracks) {
        playbackInfo.tracks = tracks;
        for (PlayerListener listener : listenerSet.listeners) listener.onTracksChanged(tracks);
    }

    public void reportCues(CueBatch cues) {
        for (PlayerListener listener : listenerSet.listeners) listener.onCues(cues);
    }

    public void reportVideoSize(FrameSize size) {
        videoSize = size;
        for (PlayerListener listener : listenerSet.listeners) listener.onVideoSizeChanged(size);
    }

    public void reportFirstFrame() {
        videoRenderer = videoSurface;
        if (decoderCounters == null) decoderCounters = new DecoderCounters();
        for (PlayerListener listener : listenerSet.listeners) listener.onRenderedFirstFrame();
    }

    public void reportError(PlayerError error) {
        stop(error);
    }

    /** Audio focus, wake and wifi locks: only whether each is held. */
    public static final class Resource {
        public boolean held;

        public void release() {
            held = false;
        }

        public void setStayAwake(boolean stayAwake) {
            held = stayAwake;
        }

        public void setEnabled(boolean enabled) {
            held = enabled;
        }
    }
}
