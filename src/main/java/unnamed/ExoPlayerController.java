/*
 * Wraps one playback engine per numeric id and forwards its callbacks to a platform channel as
 * maps sent to "Exo.Event", each tagged with that id. The constructor sets up request timeouts,
 * the renderer factory and the buffer policy, builds the engine on the main looper, registers this
 * object and an analytics listener, and starts a ticker on a main-thread Handler. prepareSource
 * builds one of three media sources from sourceUrl, mimeType and any recorder in dataSourceHolder.
 * onPlayerError may switch the MIME type, turn on decoder fallback or re-prepare before it reports
 * an error. release tears everything down once, and after that sendEvent drops every event.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import androidx.media3.exoplayer.hls.HlsMediaSource;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ExoPlayerController implements PlayerListener {
  /**
   * Shared by all controllers and keyed by session name. adjustRefCount changes it under the class
   * lock and removes a key as soon as its count drops to zero or below, so no zero or negative
   * count is stored.
   */
  public static final HashMap<String, Integer> refCounts = new HashMap<>();
  /**
   * True only in a debug build when the "FinallyHwDecoder" tag is not loggable at DEBUG. While it
   * is true, onPlayerError skips the decoder-fallback branch.
   */
  public static final boolean hwDecoderLogEnabled =
      AppFlags.isDebugBuild() && !Log.isLoggable("FinallyHwDecoder", Log.DEBUG);

  public final PlaybackEngine player;
  public final DataSourceHolder dataSourceHolder;
  public final ResultCallback dataSourceFactory;
  public final ExoPlayerListener listener = new ExoPlayerListener(this);
  public final long id;
  public final PlayerPlugin eventSink;
  /**
   * The same object is handed to dataSourceFactory. prepareSource copies requestHeaders into it
   * before building each source, so header changes take effect at the next prepare.
   */
  public final RequestConfig loaderConfig;

  /**
   * Key of the refCounts entry this instance holds. release takes one count off and nulls the key.
   */
  public String refKey;
  /**
   * Base for the first-frame log. With a start of 5000 and a first frame at 5750 elapsed-realtime
   * ms, the log shows 750 ms.
   */
  public long startElapsedMs = 0;

  public Surface surface;
  public SubtitleOverlay subtitleView;
  public String sourceUrl;
  public String mimeType;
  /**
   * Set only in onPlayerError's decoder branch and never cleared in this class, so that branch can
   * run at most once.
   */
  public volatile boolean useFallback = false;
  /**
   * Set by onRenderedFirstFrame. It gates size reports, limits MIME retries to the time before the
   * first picture, and is sent as afterPicture with errors.
   */
  public boolean firstFrameRendered = false;
  public boolean buffering = false;
  public long bufferingSinceMs = 0;
  public int tunedIndex = -1;
  /**
   * One-shot guard for the 3003/3002 MIME retries in onPlayerError; this class sets it but never
   * clears it.
   */
  public boolean mimeRetried = false;
  public Map<String, String> requestHeaders = new HashMap<>();
  public boolean released = false;
  public boolean prepared, completed, errorSent;
  public int lastPlaybackState = -1, lastBufferPercent = -1, stallCount;

  /**
   * The -1 starting values differ from any clamped position, duration or buffer, so the first
   * sendPosition reports all three.
   */
  public long lastReportedPosition = -1;
  public long lastReportedDuration = -1;
  public long lastReportedBuffer = -1;
  public long pendingTimeMs = 0;
  public int volumeMode = 0;
  public int audioSessionId = -1;
  public float playbackVolume = 1f;
  public boolean audioPlaying = false;
  public boolean passthroughActive = false;
  public boolean keepAlive = false;
  public int eventCounter = 0;

  public final BufferAllocator allocator;
  public final Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Posted in the constructor and removed in release.
   */
  public final DispatchRunnable progressTicker = new DispatchRunnable(1, this);

  public ExoPlayerController(
      Context context,
      long id,
      boolean highQuality,
      boolean limitResolution,
      String userAgent,
      PlayerPlugin eventSink) {
    this.id = id;
    this.eventSink = eventSink;

    // Connections time out after 10 s and reads after 20 s.
    RequestConfig loaderConfig = new RequestConfig(0);
    loaderConfig.userAgent = userAgent;
    loaderConfig.allowCrossProtocol = true;
    loaderConfig.connectTimeoutMs = 10_000;
    loaderConfig.readTimeoutMs = 20_000;
    this.loaderConfig = loaderConfig;

    dataSourceFactory = new ResultCallback(context, loaderConfig);

    BufferAllocator allocator = new BufferAllocator();
    // Each field is written while holding the allocator's own lock.
    synchronized (allocator) {
      allocator.targetBufferSize = 65;
    }
    synchronized (allocator) {
      allocator.trimOnRelease = true;
    }
    this.allocator = allocator;
    dataSourceHolder = new DataSourceHolder(id);

    // limitResolution picks the HardwareRendererFactory subclass; every other setting below
    // applies to either factory.
    RendererFactory renderersFactory =
        limitResolution
            ? new HardwareRendererFactory(context, 1)
            : new RendererFactory(context, 1);

    renderersFactory.enableFallback = true;
    renderersFactory.extensionMode = 1;
    renderersFactory.codecSelector = new FunctionAdapter(15, this);

    // Profile 1 (highQuality or limitResolution) uses smaller buffers and a byte cap; profile 0
    // uses larger buffers plus a back buffer.
    int profile = (highQuality || limitResolution) ? 1 : 0;
    HashMap targetsByType = new HashMap<>();

    targetsByType.put(PlayerSlot.UNSET.name, 144179200);

    // Profile 1 gives min 10000, rebuffer 10000 and max 20000 ms; profile 0 gives 20000, 20000 and
    // 50000 ms.
    int playbackBufferMs = profile != 0 ? 10_000 : 20_000;
    int rebufferMs = profile != 0 ? 10_000 : 20_000;
    int bufferedMs = profile != 0 ? 20_000 : 50_000;

    // Each call pairs a value with the value named in its last argument, for example maxBufferMs
    // 50000 against minBufferMs 20000 in profile 0. They run before BufferPolicy is constructed.
    BufferPolicy.validate(1_000, 0, "bufferForPlaybackMs", "0");
    BufferPolicy.validate(2_000, 0, "bufferForPlaybackAfterRebufferMs", "0");
    BufferPolicy.validate(playbackBufferMs, 1_000, "minBufferMs", "bufferForPlaybackMs");
    BufferPolicy.validate(rebufferMs, 2_000, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
    BufferPolicy.validate(bufferedMs, playbackBufferMs, "maxBufferMs", "minBufferMs");

    // 24 MiB allocation cap in profile 1, -1 in profile 0. Only profile 0 keeps 30000 ms of back
    // buffer.
    int allocationLimit = profile != 0 ? 24 * 1024 * 1024 : -1;
    int backBufferMs = 0;
    boolean retainBackBuffer = false;
    if (profile == 0) {
      retainBackBuffer = true;
      backBufferMs = 30_000;
      BufferPolicy.validate(backBufferMs, 0, "backBufferDurationMs", "0");
    }

    PlayerBuilder playerBuilder = new PlayerBuilder(context, renderersFactory);
    BufferPolicy bufferPolicy =
        new BufferPolicy(
            new BufferPool(),
            playbackBufferMs,
            rebufferMs,
            bufferedMs,
            1_000,
            2_000,
            allocationLimit,
            false,
            backBufferMs,
            retainBackBuffer,
            targetsByType);
    // Each builder change is preceded by a check that the builder is not yet built. Setting built
    // afterwards stops the builder from being reused once the engine is created from it.
    Checks.checkState(!playerBuilder.built);
    playerBuilder.loadControlSupplier = new FunctionAdapter(16, bufferPolicy);
    Looper mainLooper = Looper.getMainLooper();
    Checks.checkState(!playerBuilder.built);
    mainLooper.getClass();
    playerBuilder.looper = mainLooper;
    Checks.checkState(!playerBuilder.built);
    playerBuilder.built = true;
    player = new PlaybackEngine(playerBuilder);
    // Caps video selection at 1280x720 by copying the current track parameters and changing only
    // the size limits.
    if (limitResolution) {
      TrackParameters currentParameters = player.getTrackParameters();
      currentParameters.getClass();
      TrackParametersBuilder parametersBuilder = new TrackParametersBuilder(currentParameters);
      parametersBuilder.maxVideoWidth = 1280;
      parametersBuilder.maxVideoHeight = 720;
      player.setTrackParameters(new TrackParameters(parametersBuilder));
    }
    // This object gets player callbacks and listener gets analytics callbacks; release removes
    // both.
    player.verifyApplicationThread();
    player.listenerSet.add(this);
    AnalyticsHub analytics = player.analytics;
    analytics.getClass();
    analytics.listeners.add(listener);

    // A debug logger is attached only while the "ExoCore" tag is loggable at DEBUG.
    if (Log.isLoggable("ExoCore", Log.DEBUG)) {
      DebugLogger debugLogger = new DebugLogger();
      AnalyticsHub debugAnalytics = player.analytics;
      debugAnalytics.getClass();
      debugAnalytics.listeners.add(debugLogger);
    }
    mainHandler.post(progressTicker);
  }

  /**
   * A missing key counts as 0. For example, a count of 1 with delta -1 reaches 0 and the key is
   * removed; a missing key with delta -1 reaches -1 and is also just removed.
   */
  public static synchronized void adjustRefCount(String sessionName, int delta) {
    int total = 0;
    Integer count = refCounts.get(sessionName);
    if (count != null) total = count;
    total += delta;
    if (total <= 0) {
      refCounts.remove(sessionName);
    } else {
      refCounts.put(sessionName, total);
    }
  }

  public static String guessMimeType(String url) {
    String lower = url.toLowerCase(Locale.ROOT);
    if (lower.contains(".m3u8") || lower.contains("=m3u8") || lower.contains("=hls")) {
      return "application/x-mpegURL";
    }
    return null;
  }

  public static boolean isSoftwareDecoder(String codecName) {
    // Lowercased prefix match, so "OMX.google.h264.decoder" and "c2.android.avc.decoder" both
    // count as software decoders.
    String lower = codecName.toLowerCase(Locale.ROOT);
    return lower.startsWith("omx.google.")
        || lower.startsWith("c2.android.")
        || lower.startsWith("ffmpeg");
  }

  // Disables the audio track while audio is on and the volume is zero, or when keepAlive is set.
  public final void updatePassthrough() {
    // Track parameters are rebuilt only when passthrough flips. A change to keepAlive alone is
    // applied the next time passthrough changes.
    boolean passthrough = audioPlaying && playbackVolume <= 0f;
    if (passthrough == passthroughActive) {
      return;
    }
    passthroughActive = passthrough;
    if (Log.isLoggable("ExoCore", Log.DEBUG)) {
      Log.d("ExoCore", id + ": durchgereichter Ton " + (passthrough ? "aus" : "an"));
    }
    PlaybackEngine engine = player;
    TrackParameters currentParameters = engine.getTrackParameters();
    currentParameters.getClass();
    TrackParametersBuilder versionBuilder = new TrackParametersBuilder(currentParameters);
    // Track type 1 is the type that onTracksChanged files under "audio".
    versionBuilder.setTrackTypeDisabled(1, keepAlive || passthrough);
    engine.setTrackParameters(versionBuilder.build());
  }

  @Override
  public final void onCues(CueBatch cues) {
    // Bitmap cues go to the overlay and non-empty text cues go into the event. A batch that holds
    // one bitmap cue and one empty text cue gives the overlay one cue and sends an empty "cues"
    // list.
    ArrayList<String> textCues = new ArrayList<>();
    ArrayList<CueItem> bitmapCues = new ArrayList<>();
    for (CueItem cue : cues.cues) {
      if (cue.bitmap != null) {
        bitmapCues.add(cue);
      } else if (cue.text != null && cue.text.length() > 0) {
        textCues.add(cue.text.toString());
      }
    }
    if (Log.isLoggable("ExoCore", Log.DEBUG)) {
      Log.d("ExoCore", id + ": Untertitel " + textCues.size() + " Text, "
          + bitmapCues.size() + " Bild, Fläche " + (subtitleView != null));
    }
    SubtitleOverlay subtitleView = this.subtitleView;
    if (subtitleView != null) {
      // The overlay gets the list even when it is empty, which replaces whatever it showed before.
      subtitleView.setCues(bitmapCues);
    }
    HashMap<String, Object> map = new HashMap<>();
    map.put("cues", textCues);
    sendEvent(map);
  }

  @Override
  public final void onTracksChanged(TrackInfo tracks) {
    List<HashMap<String, Object>> videoTracks = new ArrayList<>();
    List<HashMap<String, Object>> audioTracks = new ArrayList<>();
    List<HashMap<String, Object>> subtitleTracks = new ArrayList<>();

    List groups = tracks.groups;
    // Each group becomes one of three lists by type (1 audio, 2 video, 3 text); groups of other
    // types are skipped.
    for (int i = 0; i < groups.size(); i++) {
      TrackGroupInfo trackGroup = (TrackGroupInfo) groups.get(i);

      List<HashMap<String, Object>> byType = null;
      int type = trackGroup.trackGroup.type;
      if (type == 1) {
        byType = audioTracks;
      } else if (type == 2) {
        byType = videoTracks;
      } else if (type == 3) {
        byType = subtitleTracks;
      }

      if (byType != null) {
        for (int j = 0; j < trackGroup.length; j++) {
          int support = trackGroup.support[j];
          // Only tracks whose support value is 4 or 3 are listed.
          if (support == 4 || support == 3) {
            Format format = trackGroup.trackGroup.formats[j];
            HashMap<String, Object> formatMap = new HashMap<>();

            // The id is the group index and track index, so track 0 of group 2 is "2:0".
            formatMap.put("id", i + ":" + j);

            String title = format.label;
            int flags = format.selectionFlags;
            String codec = format.codecs;
            String language = format.language;

            if (title != null) formatMap.put("title", title);
            // The "und" language code is left out, as if no language were set.
            if (language != null && !"und".equals(language)) formatMap.put("language", language);
            String track = format.sampleMimeType;
            // The sample MIME type replaces the codecs string, except for the media3 cues MIME
            // type when a codecs string exists. Example: "video/avc" with codecs "avc1.64001F" is
            // reported as "video/avc".
            if (track != null && (!"application/x-media3-cues".equals(track) || codec == null)) codec = track;
            if (codec != null) formatMap.put("codec", codec);
            if (format.width > 0) formatMap.put("w", format.width);
            if (format.height > 0) formatMap.put("h", format.height);
            float fps = format.frameRate;
            if (fps > 0) formatMap.put("fps", (double) fps);
            if (format.bitrate > 0) formatMap.put("bitrate", format.bitrate);
            if (format.channelCount > 0) formatMap.put("channels", format.channelCount);
            if (format.sampleRate > 0) formatMap.put("sampleRate", format.sampleRate);
            // Selection flag bit 1 is reported as "default" and bit 2 as "forced".
            formatMap.put("default", (flags & 1) != 0);
            formatMap.put("forced", (flags & 2) != 0);
            formatMap.put("selected", trackGroup.selected[j]);
            byType.add(formatMap);
          }
        }
      }
    }
    HashMap<String, List<HashMap<String, Object>>> tracksMap = new HashMap<>();
    tracksMap.put("video", videoTracks);
    tracksMap.put("audio", audioTracks);
    tracksMap.put("subtitle", subtitleTracks);
    HashMap<String, Object> event = new HashMap<>();
    event.put("tracks", tracksMap);
    sendEvent(event);
  }

  public final void release() {
    // Repeated calls return here. Setting released first also makes sendEvent drop anything raised
    // during teardown.
    if (released) return;
    released = true;
    // The ticker and both listeners are detached before the engine is torn down, so no callback
    // reaches this object mid-release.
    mainHandler.removeCallbacks(progressTicker);
    PlaybackEngine engine = player;
    engine.verifyApplicationThread();
    engine.listenerSet.remove(this);
    PlaybackEngine analyticsOwner = player;
    ExoPlayerListener analyticsListener = listener;
    analyticsOwner.verifyApplicationThread();
    AnalyticsHub analytics = analyticsOwner.analytics;
    analyticsListener.getClass();
    analytics.listeners.remove(analyticsListener);

    PlaybackEngine exoPlayer = player;
    exoPlayer.getClass();
    StringBuilder releaseMessage = new StringBuilder("Release ")
        .append(Integer.toHexString(System.identityHashCode(exoPlayer)))
        .append(" [AndroidXMedia3/1.11.1] [")
        .append(HostInfo.DESCRIPTION)
        .append("] [");
    HashSet modules = BuildInfo.modules;
    String s;
    synchronized (BuildInfo.class) {
      s = BuildInfo.version;
    }
    Logger.info("ExoPlayerImpl", releaseMessage.append(s).append("]").toString());
    exoPlayer.verifyApplicationThread();
    exoPlayer.audioFocusManager.release();
    exoPlayer.wakeLockManager.setStayAwake(false);
    exoPlayer.wifiLockManager.setEnabled(false);
    SpatializerHelper spatializer = exoPlayer.spatializer;
    if (spatializer != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      SpatializerHelper.release(spatializer);
    }
    ReleaseHelper releaseHelper = exoPlayer.releaseHelper;
    ((TaskHandler) releaseHelper.handler).release();
    PlaybackEngine helperPlayer = (PlaybackEngine) releaseHelper.player;
    ReleaseListener releaseListener = (ReleaseListener) releaseHelper.listener;
    helperPlayer.verifyApplicationThread();
    ListenerRegistry helperListeners = helperPlayer.listenerSet;
    releaseListener.getClass();
    helperListeners.remove(releaseListener);
    PlaybackThread playbackThread = exoPlayer.playbackThread;
    boolean releasedInTime;
    // Asks the playback thread to release and waits up to its timeout. A thread that is already
    // released or dead counts as released in time.
    if (!playbackThread.released && playbackThread.thread.getThread().isAlive()) {
      playbackThread.released = true;
      MessageWaiter messageWaiter = new MessageWaiter(playbackThread.messageQueue);
      playbackThread.handler.sendMessage(7, messageWaiter).send();
      releasedInTime = messageWaiter.await(playbackThread.timeoutMs);
    } else {
      releasedInTime = true;
    }
    if (!releasedInTime) {
      // When the wait times out, the engine's listeners get event 10 carrying a PlayerEvent(0).
      exoPlayer.listenerSet.sendEvent(10, new PlayerEvent(0));
    }
    exoPlayer.listenerSet.release();
    exoPlayer.playbackInfoHandler.clear();
    TransferMonitor progressState = exoPlayer.progressState;
    AnalyticsHub owner = exoPlayer.analytics;
    // Drops the transfer-monitor entries that belong to this engine's analytics. Removing during
    // iteration is allowed because the list is copy-on-write.
    CopyOnWriteArrayList entries = (CopyOnWriteArrayList) progressState.listenerHolder.list;
    for (ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) entries) {
      if (entry.analytics == owner) {
        entry.released = true;
        entries.remove(entry);
      }
    }

    PlaybackSnapshot pendingInfo = exoPlayer.playbackInfo;
    if (pendingInfo.isPending) {
      exoPlayer.playbackInfo = pendingInfo.copy();
    }
    // The stored playback info is masked to state 1, and its buffered position is collapsed to the
    // current position with a total buffered duration of 0.
    PlaybackSnapshot maskedInfo = PlaybackEngine.maskPlaybackState(exoPlayer.playbackInfo, 1);
    exoPlayer.playbackInfo = maskedInfo;
    PlaybackSnapshot resetInfo = maskedInfo.copyWithPeriodId(maskedInfo.periodId);
    exoPlayer.playbackInfo = resetInfo;
    resetInfo.bufferedPositionUs = resetInfo.positionUs;
    exoPlayer.playbackInfo.totalBufferedDurationUs = 0L;
    AnalyticsHub releasedAnalytics = exoPlayer.analytics;
    TaskHandler analyticsHandler = releasedAnalytics.handler;
    analyticsHandler.getClass();
    analyticsHandler.post(new AnalyticsRunnable(11, releasedAnalytics));

    Surface ownedSurface = exoPlayer.ownedSurface;
    if (ownedSurface != null) {
      ownedSurface.release();
      exoPlayer.ownedSurface = null;
    }

    CueSnapshot emptyCues = CueBatch.EMPTY;
    exoPlayer.released = true;
    // When the timeline is not empty, its current period must still be present; the check message
    // carries the uid, the timeline class and the period count.
    if (!exoPlayer.playbackInfo.timeline.isEmpty()) {
      PlaybackSnapshot currentInfo = exoPlayer.playbackInfo;
      boolean periodFound =
          currentInfo.timeline.indexOfPeriod(currentInfo.periodId.periodUid) != -1;
      Object[] formatArgs = new Object[3];
      PlaybackSnapshot latestInfo = exoPlayer.playbackInfo;
      formatArgs[0] = latestInfo.periodId.periodUid;
      formatArgs[1] = latestInfo.timeline.getClass().getName();
      formatArgs[2] = exoPlayer.playbackInfo.timeline.getPeriodCount();
      Checks.checkStateMessage(
          String.format(Locale.US, "periodUid %s not found in timeline %s with size %d", formatArgs),
          periodFound);
    }

    // The key is nulled before the count is decremented, so this instance gives up its refCounts
    // entry only once.
    if (refKey != null) {
      String sessionKey = refKey;
      refKey = null;
      adjustRefCount(sessionKey, -1);
    }
    DataSourceHolder holder = dataSourceHolder;
    // The recorder is detached before it is stopped, so the holder no longer points at a stopped
    // recorder.
    StreamRecorder recorder = holder.recorder;
    holder.recorder = null;
    if (recorder != null) {
      recorder.stop();
    }

    surface = null;
    subtitleView = null;
  }

  public final void sendEvent(HashMap<String, Object> event) {
    if (released) {
      return;
    }
    PlayerPlugin plugin = eventSink;
    plugin.getClass();
    // "id" is added to every map so the receiver can route the event to the right player. No reply
    // is requested.
    event.put("id", id);
    ((PlatformChannel) plugin.first).invoke("Exo.Event", event, null);
  }

  public final void sendPlayerState() {
    PlaybackEngine player = this.player;
    int state = player.getPlaybackState();
    HashMap<String, Object> event = new HashMap<>();
    // Reports playing only when play-when-ready is on, the state is not 4 (which is reported as
    // completed), and there is no playback error.
    boolean playing = player.getPlayWhenReady() && state != 4;
    if (playing) {
      player.verifyApplicationThread();
      if (player.playbackInfo.playbackError != null) playing = false;
    }
    event.put("playing", playing);
    // Buffering is true in state 2 or while the buffering field is set.
    event.put("buffering", state == 2 || buffering);
    event.put("completed", state == 4);
    sendEvent(event);
  }

  public final void sendPosition(boolean force) {
    if (released) {
      return;
    }
    PlaybackEngine player = this.player;
    // Negative positions are clamped to 0. An unknown duration or a live item is reported as
    // duration 0.
    long position = Math.max(0L, player.getCurrentPosition());
    long duration = player.getDuration();
    if (duration == Util.TIME_UNSET || player.isCurrentMediaItemLive()) {
      duration = 0L;
    }
    long buffered = Math.max(0L, player.getBufferedPosition());
    HashMap<String, Object> event = new HashMap<>();
    // Non-forced updates send the position after a change of at least 100 ms, the buffer after at
    // least 250 ms, and the duration on any change. For example, a last position of 1000 followed
    // by 1080 is skipped, while 1100 is sent. An empty map sends nothing.
    if (force || Math.abs(position - lastReportedPosition) >= 100) {
      event.put("position", position);
      lastReportedPosition = position;
    }
    if (force || duration != lastReportedDuration) {
      event.put("duration", duration);
      lastReportedDuration = duration;
    }
    if (force || Math.abs(buffered - lastReportedBuffer) >= 250) {
      event.put("buffer", buffered);
      lastReportedBuffer = buffered;
    }
    if (!event.isEmpty()) {
      sendEvent(event);
    }
  }

  public final void sendVideoSize() {
    PlaybackEngine player = this.player;
    player.verifyApplicationThread();
    FrameSize size = player.videoSize;
    int width = size.width;
    int height = size.height;
    // Nothing is sent until both dimensions are positive. rotate is always 0.
    if (width > 0 && height > 0) {
      HashMap<String, Object> event = new HashMap<>();
      MessageFormatter.putDimensions(size.width, event, "width", height, "height");
      event.put("par", (double) size.pixelWidthHeightRatio);
      event.put("rotate", 0);
      sendEvent(event);
    }
  }

  public final void setVideoSurface(Surface surface, SubtitleOverlay subtitleView) {
    if (released) {
      return;
    }
    // The references are kept for onCues, clearCues and release. A null surface detaches output
    // with a 0x0 size; a real surface uses -1x-1.
    this.surface = surface;
    this.subtitleView = subtitleView;
    PlaybackEngine player = this.player;
    if (surface == null) {
      player.verifyApplicationThread();
      player.setVideoSurface(null);
      player.setVideoSurfaceSize(0, 0);
    } else {
      player.verifyApplicationThread();
      player.setVideoSurface(surface);
      player.setVideoSurfaceSize(-1, -1);
    }
  }

  public final void prepareSource(long startMs, boolean playWhenReady) {
    // Does nothing until sourceUrl is set.
    if (sourceUrl == null) {
      return;
    }

    // The current headers are applied before any source is built, so every path below uses them.
    loaderConfig.setDefaultRequestProperties(requestHeaders);

    MediaItemBuilder mediaItemBuilder = new MediaItemBuilder();
    mediaItemBuilder.drmConfig = new DrmConfig(3);

    DrmConfig drmconfiguration = new DrmConfig(4);

    UnmodifiableListIterator emptyIterator = ImmutableList.of().listIterator();
    ImmutableList list = ImmutableList.of();
    mediaItemBuilder.drmInfo = drmconfiguration;
    mediaItemBuilder.subtitles = Collections.EMPTY_LIST;
    mediaItemBuilder.extraData = list;
    mediaItemBuilder.adsConfig = new AdsConfig();
    mediaItemBuilder.liveConfig = LiveSettings.DEFAULT;
    mediaItemBuilder.startPositionUs = Util.TIME_UNSET;
    mediaItemBuilder.uri = Uri.parse(sourceUrl);
    String mimeType = this.mimeType;
    if (mimeType != null) {
      mediaItemBuilder.mimeType = mimeType;
    }

    MediaSourceBase mediaSource;
    DataSourceHolder holder = dataSourceHolder;
    // When a recorder is attached, the source always reads progressively from the recorder's
    // buffer, whatever mimeType says. onPlayerError detaches the recorder before re-preparing so
    // that the network paths are taken instead.
    if (holder.recorder != null) {
      MediaEntry mediaItem = mediaItemBuilder.build();
      CacheBuffer buffer = holder.recorder.buffer;
      FunctionAdapter bufferSource = new FunctionAdapter(26, buffer);
      PlaylistState state = new PlaylistState(buffer);
      ExtractorsProvider extractors = new ExtractorsProvider(5, state);
      ProgressiveLoadPolicy loadPolicy = new ProgressiveLoadPolicy(19);
      mediaItem.localConfiguration.getClass();
      mediaItem.localConfiguration.getClass();
      mediaItem.localConfiguration.getClass();
      DrmManager drmManager = DrmManager.NONE;
      mediaSource = new ProgressiveMediaSourceImpl(mediaItem, bufferSource, extractors, drmManager, loadPolicy);
    } else {
      // Without a recorder, only the exact HLS MIME type gives an HLS source with chunkless
      // preparation. Anything else, null included, gives a progressive source over
      // dataSourceFactory.
      boolean equals = "application/x-mpegURL".equals(mimeType);
      ResultCallback factory = this.dataSourceFactory;
      if (equals) {
        HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(factory);
        hlsFactory.drmProvider = new DrmProvider(1);
        hlsFactory.allowChunklessPreparation = true;
        MediaEntry mediaItem = mediaItemBuilder.build();
        mediaItem.localConfiguration.getClass();
        if (hlsFactory.drmProvider == null) {
          DrmProvider defaultProvider = new DrmProvider(0);
          defaultProvider.mode = 3;
          hlsFactory.drmProvider = defaultProvider;
        }
        DrmProvider drmProvider = hlsFactory.drmProvider;
        drmProvider.uuid = hlsFactory.drmUuid;
        drmProvider.mode = hlsFactory.drmMode;
        List subtitles = mediaItem.localConfiguration.subtitles;
        boolean noSubtitles = subtitles.isEmpty();
        ExtractorFactory baseExtractors = hlsFactory.extractorFactory;
        ExtractorFactory extractorsFactory =
            !noSubtitles ? new ResultCallback(baseExtractors, subtitles, 23, false) : baseExtractors;
        hlsFactory.sequenceableLoaderFactory.getClass();
        mediaItem.localConfiguration.getClass();
        mediaItem.localConfiguration.getClass();
        DrmManager drmManager = DrmManager.NONE;
        DrmManager sourceDrmManager = DrmManager.NONE;
        hlsFactory.playlistParserFactory.getClass();
        SourceProvider trackerSourceProvider = hlsFactory.dataSourceFactory;
        RetryPolicy trackerPolicy = hlsFactory.playlistLoadErrorPolicy;
        PlaylistWatcher playlistTracker =
            new PlaylistWatcher(trackerSourceProvider, trackerPolicy, extractorsFactory);
        boolean allowChunkless = hlsFactory.allowChunklessPreparation;
        int extraFlags = hlsFactory.extraFlags;
        SourceProvider sourceProvider = hlsFactory.dataSourceFactory;
        RetryPolicy loadErrorPolicy = hlsFactory.loadErrorPolicy;
        long timestampOffsetUs = hlsFactory.timestampOffsetUs;
        mediaSource =
            new HlsMediaSourceImpl(
                mediaItem,
                sourceProvider,
                drmProvider,
                loadErrorPolicy,
                sourceDrmManager,
                trackerPolicy,
                playlistTracker,
                timestampOffsetUs,
                allowChunkless,
                extraFlags);
      } else {
        BufferAllocator allocator = this.allocator;
        ExtractorsProvider extractors = new ExtractorsProvider(5, allocator);
        RetryPolicy retryPolicy = new RetryPolicy(19);
        MediaEntry mediaItem = mediaItemBuilder.build();
        mediaItem.localConfiguration.getClass();
        mediaItem.localConfiguration.getClass();
        mediaItem.localConfiguration.getClass();
        DrmManager drmManager = DrmManager.NONE;
        mediaSource = new ProgressiveMediaSourceImpl(mediaItem, factory, extractors, drmManager, retryPolicy);
      }
    }
    PlaybackEngine player = this.player;
    // A positive startMs starts item 0 at that position without a reset. Otherwise the default
    // position is used with a reset.
    if (startMs > 0) {
      player.verifyApplicationThread();
      List sources = Collections.singletonList(mediaSource);
      player.verifyApplicationThread();
      player.setMediaSources(sources, 0, startMs, false);
    } else {
      player.verifyApplicationThread();
      List sources = Collections.singletonList(mediaSource);
      player.verifyApplicationThread();
      player.verifyApplicationThread();
      player.setMediaSources(sources, -1, Util.TIME_UNSET, true);
    }
    player.verifyApplicationThread();
    player.setPlaybackState(1, playWhenReady);
    player.prepare();
    // Reports state right after prepare, before the engine's own state callbacks arrive.
    sendPlayerState();
  }

  @Override
  public final void onVideoSizeChanged(FrameSize size) {
    // Before the first frame, sizes are held back; onRenderedFirstFrame sends the size when that
    // frame arrives.
    if (firstFrameRendered) {
      sendVideoSize();
    }
  }

  public final void clearCues() {
    SubtitleOverlay subtitleView = this.subtitleView;
    if (subtitleView != null) {
      // The overlay is cleared and an empty text list is sent, so both kinds of cue disappear.
      subtitleView.setCues(null);
    }
    HashMap<String, Object> event = new HashMap<>();
    event.put("cues", new ArrayList<String>());
    sendEvent(event);
  }

  @Override
  public final void onPlayerError(PlayerError error) {
    Throwable link = error;
    UnsupportedMimeException mimeException;
    // Walks the cause chain and stops at the first UnsupportedMimeException, or ends with null.
    while (true) {
      if (link == null) {
        mimeException = null;
        break;
      }
      if (link instanceof UnsupportedMimeException) {
        mimeException = (UnsupportedMimeException) link;
        break;
      }
      link = link.getCause();
    }
    if (mimeException != null) {
      // Takes the MIME type the exception carries and re-prepares with play-when-ready unchanged.
      // The recorder is detached first so the new source does not read from it, and it is stopped
      // only after the new source is set.
      DataSourceHolder dataSourceHolder = this.dataSourceHolder;
      StreamRecorder recorder = dataSourceHolder.recorder;
      dataSourceHolder.recorder = null;
      mimeType = mimeException.mimeType;
      mimeRetried = true;
      prepareSource(Util.TIME_UNSET, player.getPlayWhenReady());
      if (recorder != null) {
        recorder.stop();
      }
      return;
    }
    Log.w("ExoCore", "Fehler " + error.getDetail() + ": " + error.getMessage());
    // These retries happen at most once and only before the first frame. Code 3003 with no MIME
    // type tries HLS; code 3002 while set to HLS drops the MIME type so the progressive path is
    // used.
    if (!mimeRetried && !firstFrameRendered) {
      int errorCode = error.errorCode;
      if (errorCode == 3003 && mimeType == null) {
        mimeRetried = true;
        mimeType = "application/x-mpegURL";
        prepareSource(Util.TIME_UNSET, player.getPlayWhenReady());
        return;
      }
      if (errorCode == 3002 && "application/x-mpegURL".equals(mimeType)) {
        mimeRetried = true;
        mimeType = null;
        prepareSource(Util.TIME_UNSET, player.getPlayWhenReady());
        return;
      }
    }
    // For decoder codes 4001 to 4005, an error whose format has an unsupported sample MIME type
    // falls through to be reported. Otherwise useFallback is set, a "fallback" event is sent and
    // the engine is prepared again, with no error event.
    if (!useFallback && !hwDecoderLogEnabled) {
      switch (error.errorCode) {
        case 4001:
        case 4002:
        case 4003:
        case 4004:
        case 4005:
          {
            if (error instanceof PlayerError) {
              Format format = error.format;
              if (format != null && !MimeTypes.isSupported(format.sampleMimeType)) {
                break;
              }
            }
            useFallback = true;
            HashMap<String, Object> map = new HashMap<>();
            map.put("fallback", error.getDetail());
            sendEvent(map);
            player.prepare();
            return;
          }
        default:
          break;
      }
    }

    // Code 1002 seeks to the default position of the current item and prepares again, with no
    // error event.
    if (error.errorCode == 1002) {
      PlaybackEngine player = this.player;
      player.seekTo(Util.TIME_UNSET, player.getCurrentMediaItemIndex());
      this.player.prepare();
      return;
    }
    HashMap<String, Object> event = new HashMap<>();
    Throwable cause = error.getCause();
    String message;
    // HTTP failures read like "HTTP error 404 Not Found", or just "HTTP error 404" when the
    // response message is null. Other errors get a fixed text by code, and any code not listed
    // uses the error's detail; 4002 is not listed, so it also uses the detail.
    if (cause instanceof InvalidResponseCodeException) {
      InvalidResponseCodeException connectionException = (InvalidResponseCodeException) cause;
      String responseMessage = connectionException.responseMessage;
      message =
          "HTTP error "
              + connectionException.responseCode
              + (responseMessage == null ? "" : " ".concat(responseMessage));
    } else {
      switch (error.errorCode) {
        case 1003:
          message = "connection timed out";
          break;
        case 2001:
          message = "failed to open: connection failed";
          break;
        case 2002:
          message = "connection timed out";
          break;
        case 2005:
          message = "not found";
          break;
        case 3001:
        case 3002:
        case 3003:
        case 3004:
          message = "failed to open: unsupported format";
          break;
        case 4001:
        case 4003:
        case 4004:
        case 4005:
          message = "decoder failed (" + error.getDetail() + ")";
          break;
        default:
          message = error.getDetail();
          break;
      }
    }
    event.put("error", message);
    // Tells the receiver whether the error came after a picture had been shown.
    event.put("afterPicture", firstFrameRendered);
    sendEvent(event);
    sendPlayerState();
  }

  @Override
  public final void onRenderedFirstFrame() {
    // The first-frame event and log happen only once. The video size is re-sent on every call.
    if (!firstFrameRendered) {
      firstFrameRendered = true;
      Log.i("ExoCore", id + ": erstes Bild nach " + (SystemClock.elapsedRealtime() - startElapsedMs) + " ms" + (dataSourceHolder.recorder != null ? " (mit Aufnahme)" : ""));
      HashMap<String, Object> event = new HashMap<>();
      event.put("firstFrame", Boolean.TRUE);
      sendEvent(event);
    }
    sendVideoSize();
  }

  @Override
  public final void onPlayerStateChanged(int playerState, boolean player) {
    sendPlayerState();
  }

  @Override
  public final void onPlaybackStateChanged(int playbackState) {
    // Any playback state change also forces a full position, duration and buffer report.
    sendPlayerState();
    sendPosition(true);
  }
}
