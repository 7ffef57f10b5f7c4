/*
 * Drives PlayerPlugin over the player method channel the way Dart does. send packs alternating
 * key/value arguments into a ChannelCall on the engine's Dart messenger and returns the reply
 * envelope delivered during the call, while hear collects every "Exo.Event" map the plugin sends
 * back. Tests then read the per-id ExoPlayerController and its PlaybackEngine, push engine
 * callbacks through the report methods, and advance the main looper with idle so that timed ticker
 * work runs. lastWith finds the newest event carrying a key, because events of different kinds
 * interleave in one list.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorlelix.app.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

/** The player channel com.dorlelix/exoplayer, called as the Dart side does, over the PlaybackEngine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlayerChannelTest {
    static final String CHANNEL = "com.dorlelix/exoplayer";
    /**
     * Filled in arrival order; tests clear it to check that a quiet interval sends nothing.
     */
    final List<Map<String, Object>> events = new ArrayList<>();
    FlutterEngine engine;
    PlayerPlugin plugin;

    @Before public void setUp() {
        // A fresh engine and plugin for each test, so controllers and events never carry over.
        engine = new FlutterEngine(0);
        plugin = new PlayerPlugin(RuntimeEnvironment.getApplication(), engine.platformMessenger);
        hear(engine);
    }

    void hear(FlutterEngine flutter) {
        flutter.dartMessenger.setMessageHandler(CHANNEL, (message, reply) -> {
            // Every message gets a null reply, whether it is an event or not.
            if (((ChannelCall) message).method.equals("Exo.Event")) events.add((Map<String, Object>) ((ChannelCall) message).arguments);
            reply.reply(null);
        });
    }

    /** The reply envelope: [value], [code, message, details], or null for not implemented. */
    static Object send(FlutterEngine flutter, String method, Object... keyValues) {
        Map<String, Object> args = new HashMap<>();
        // Arguments alternate key and value; an odd count fails at keyValues[i + 1].
        for (int i = 0; i < keyValues.length; i += 2) args.put((String) keyValues[i], keyValues[i + 1]);
        // The callback writes the reply here; "no reply" remains only if the messenger does not
        // answer during send.
        Object[] reply = {"no reply"};
        flutter.dartMessenger.send(CHANNEL, new ChannelCall(method, args), r -> reply[0] = r);
        return reply[0];
    }

    Object call(String method, Object... keyValues) {
        return send(engine, method, keyValues);
    }

    ExoPlayerController controller(long id) {
        // plugin.third maps ids to controllers under Long keys, so ids sent as Integer are looked
        // up as Long, as the 7L event id also shows.
        return (ExoPlayerController) ((Map) plugin.third).get(id);
    }

    PlaybackEngine player() {
        return controller(1).player;
    }

    Map<String, Object> lastWith(String key) {
        for (int i = events.size() - 1; i >= 0; i--) if (events.get(i).containsKey(key)) return events.get(i);
        return null;
    }

    void open(String url, Object... more) {
        // create leaves an existing controller 1 alone, so open can be called repeatedly in one
        // test.
        call("create", "id", 1);
        List<Object> args = new ArrayList<>(Arrays.asList("id", 1, "url", url));
        args.addAll(Arrays.asList(more));
        // [null] is the success envelope for a call that returns no value.
        assertEquals(Collections.singletonList(null), call("open", args.toArray()));
    }

    static void idle(long ms) {
        // Advances the main looper clock by ms and runs everything that falls due in that time,
        // such as the periodic ticker.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test public void mainActivityAnswersThePlayerChannel() {
        FlutterEngine flutter = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine();
        hear(flutter);
        assertEquals(Collections.singletonList(null), send(flutter, "create", "id", 7));
        send(flutter, "open", "id", 7, "url", "http://127.0.0.1:1/a.mp4");
        assertEquals(true, lastWith("playing").get("playing"));
        // The id is reported as a Long even though 7 was sent as an Integer.
        assertEquals(7L, lastWith("playing").get("id"));
    }

    @Test public void createKeepsOneControllerPerId() {
        assertEquals(Collections.singletonList(null), call("create", "id", 1, "tile", true, "userAgent", "tv"));
        ExoPlayerController first = controller(1);
        call("create", "id", 1);
        // A second create with the same id keeps the existing controller and its settings.
        assertSame(first, controller(1));
        assertEquals(1280, first.player.getTrackParameters().maxVideoWidth);
        // Playback starts after 1 s of buffer, whichever profile sets the buffer sizes.
        assertEquals(1000, first.player.loadControl.bufferForPlaybackMs);
        assertEquals("tv", first.loaderConfig.userAgent);
        call("create", "id", 2);
        // Without a userAgent argument the loader falls back to "libmpv".
        assertEquals("libmpv", controller(2).loaderConfig.userAgent);
    }

    @Test public void callErrors() {
        // A missing id yields the error envelope of code, message and details.
        assertEquals(Arrays.asList("no-id", "id fehlt", null), call("create"));
        // Calls for an unknown id are answered as successes that do nothing.
        assertEquals(Collections.singletonList(null), call("play", "id", 9));
        call("create", "id", 1);
        assertNull(call("fly", "id", 1));
        call("dispose", "id", 1);
        assertNull(controller(1));
        assertEquals(Collections.singletonList(null), call("play", "id", 1));
    }

    @Test public void openPreparesProgressiveOrHlsAtTheStart() {
        open("http://127.0.0.1:1/a.mp4", "headers", Collections.singletonMap("X-Key", "k"), "start", 5000);
        assertTrue(player().mediaSources.get(0) instanceof ProgressiveMediaSourceImpl);
        assertEquals(Uri.parse("http://127.0.0.1:1/a.mp4"), player().mediaSources.get(0).mediaItem.localConfiguration.uri);
        // Request headers travel in the loader's requestPolicy.
        assertEquals("k", controller(1).loaderConfig.requestPolicy.get("X-Key"));
        // start is given in milliseconds and becomes the initial position.
        assertEquals(5000L, player().getCurrentPosition());
        assertEquals(2, player().getPlaybackState());
        assertTrue(player().getPlayWhenReady());
        // HLS is picked by a .m3u8 path, an f=m3u8 query or a type=HLS query, while a.mp4 above
        // got the progressive source.
        for (String url : new String[] {"http://h/live.m3u8", "http://h/x?f=m3u8", "http://h/x?type=HLS"}) {
            // Each open on the same controller replaces its source, and play false leaves playback
            // paused.
            open(url, "play", false);
            assertTrue(player().mediaSources.get(0) instanceof HlsMediaSourceImpl);
            assertFalse(player().getPlayWhenReady());
        }
    }

    @Test public void transportCommands() {
        open("http://h/a.mp4", "play", false);
        call("play", "id", 1);
        assertTrue(player().getPlayWhenReady());
        call("pause", "id", 1);
        assertFalse(player().getPlayWhenReady());
        player().reportPosition(3000, 4000);
        // With the engine at 3000 ms, a seek to -5 is clamped to 0, and a position event reports
        // it at once.
        call("seek", "id", 1, "position", -5);
        assertEquals(0L, player().getCurrentPosition());
        assertEquals(0L, lastWith("position").get("position"));
        // Volume is clamped to 0..1: 1.5 becomes 1 and -0.2 becomes 0.
        call("setVolume", "id", 1, "volume", 1.5);
        assertEquals(1f, player().volume, 0f);
        call("setVolume", "id", 1, "volume", -0.2);
        assertEquals(0f, player().volume, 0f);
        call("setRate", "id", 1, "rate", 2.0);
        // A rate of 0 is ignored, leaving the speed at 2.
        call("setRate", "id", 1, "rate", 0);
        assertEquals(2f, player().playbackInfo.playbackParameters.speed, 0f);
        player().reportPlaybackState(4);
        // After state 4 has been reported, play starts the engine again, which shows as state 2.
        call("play", "id", 1);
        assertEquals(2, player().getPlaybackState());
        // stop clears the URL, the sources and the timeline, drops the state to 1 and sends an
        // empty cue list.
        call("stop", "id", 1);
        assertNull(controller(1).sourceUrl);
        assertTrue(player().mediaSources.isEmpty() && player().getCurrentTimeline().isEmpty());
        assertEquals(1, player().getPlaybackState());
        assertEquals(Collections.emptyList(), lastWith("cues").get("cues"));
        // With no source left, play does not restart anything.
        call("play", "id", 1);
        assertEquals(1, player().getPlaybackState());
        PlaybackEngine released = player();
        call("dispose", "id", 1);
        assertTrue(released.released);
    }

    @Test public void setTrackSelectsChecksAndClears() {
        open("http://h/a.mp4");
        Format format = new Format(new FormatBuilder());
        TrackGroup audio = new TrackGroup(1, format, format);
        TrackGroup text = new TrackGroup(3, format);
        // A TrackGroup's first argument is its track type: 1 for the audio group and 3 for text.
        player().reportTracks(new TrackInfo(Arrays.asList(new TrackGroupInfo(audio, new int[] {4, 4}, new boolean[2]),
                new TrackGroupInfo(text, new int[] {3}, new boolean[1]))));
        Map<String, List<Map<String, Object>>> tracks = (Map) lastWith("tracks").get("tracks");
        // Track ids have the form "group:track", with the group counted within its type, so "0:1"
        // is the second track of the first audio group.
        assertEquals("0:1", tracks.get("audio").get(1).get("id"));
        assertEquals(1, tracks.get("subtitle").size());
        call("setTrack", "id", 1, "type", "audio", "track", "no");
        // "no" disables the whole of type 1; choosing a track enables the type again and overrides
        // the group with that track index.
        assertTrue(player().getTrackParameters().disabledTrackTypes.contains(1));
        call("setTrack", "id", 1, "type", "audio", "track", "0:1");
        assertEquals(Collections.singletonList(1), player().getTrackParameters().overrides.get(audio).trackIndices);
        assertFalse(player().getTrackParameters().disabledTrackTypes.contains(1));
        TrackParameters selected = player().getTrackParameters();
        // Each wrong id is answered as a success but leaves the parameters object untouched: there
        // is no audio group 1 or 5, the group has no track 2, "x" is not group:track, and "image"
        // is not a type it handles.
        for (String[] wrong : new String[][] {{"audio", "1:0"}, {"audio", "0:2"}, {"audio", "5:0"}, {"audio", "x"}, {"image", "0:0"}}) {
            assertEquals(Collections.singletonList(null), call("setTrack", "id", 1, "type", wrong[0], "track", wrong[1]));
        }
        assertSame(selected, player().getTrackParameters());
        call("setTrack", "id", 1, "type", "audio", "track", "auto");
        assertTrue(player().getTrackParameters().overrides.isEmpty());
    }

    @Test public void timeshiftStateOfALiveWindow() {
        // An unknown id and a non-live source both give a null value.
        assertEquals(Collections.singletonList(null), call("timeshiftState", "id", 1));
        open("http://h/live.m3u8");
        assertEquals(Collections.singletonList(null), call("timeshiftState", "id", 1));
        MediaSourceBase source = player().mediaSources.get(0);
        source.isLive = source.isSeekable = true;
        source.durationUs = 90_000_000L;
        player().reportPosition(30_000, 31_000);
        // A 90 s live window gives end 90_000 ms, with start 0 and the reported position 30_000;
        // with timeshift never enabled, disk is false.
        Map<String, Object> state = (Map) ((List) call("timeshiftState", "id", 1)).get(0);
        assertEquals(0L, state.get("start"));
        assertEquals(90_000L, state.get("end"));
        assertEquals(30_000L, state.get("position"));
        assertEquals(false, state.get("disk"));
    }

    @Test public void timeshiftRecordsAndPlaysFromTheCache() throws Exception {
        byte[] stream = StreamRecorderTest.ts(100, 1);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Length 0 makes the response chunked, so the stream is sent without a known size.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(stream);
            exchange.getResponseBody().flush();
        });
        server.start();
        try {
            call("create", "id", 1);
            // Timeshift is enabled before open, so the opened stream goes through a
            // StreamRecorder.
            call("timeshift", "id", 1, "options", Collections.singletonMap("keepMs", 10_000));
            open("http://127.0.0.1:" + server.getAddress().getPort() + "/live");
            StreamRecorder recorder = controller(1).dataSourceHolder.recorder;
            CacheBuffer cache = recorder.buffer;
            // Waits until every byte the server sent has reached the cache buffer.
            StreamRecorderTest.await(cache, () -> cache.writtenBytes == stream.length);
            LiveStreamDataSource source = (LiveStreamDataSource) ((FunctionAdapter)
                    ((ProgressiveMediaSourceImpl) player().mediaSources.get(0)).dataSourceFactory).get();
            source.open(new DataSpec(Uri.parse("cache://"), 1, null, Collections.emptyMap(), 0L, -1L, 0));
            byte[] read = new byte[stream.length];
            // read may return fewer bytes than asked, so the loop continues until the buffer is
            // full.
            for (int n = 0; n < read.length; ) n += source.read(read, n, read.length - n);
            assertArrayEquals(stream, read);
            Map<String, Object> state = (Map) ((List) call("timeshiftState", "id", 1)).get(0);
            assertEquals((long) stream.length, state.get("written"));
            assertTrue((long) state.get("end") > (long) state.get("start"));
            call("timeshift", "id", 1, "options", null);
            assertFalse(controller(1).dataSourceHolder.enabled);
            call("stop", "id", 1);
            assertNull(controller(1).dataSourceHolder.recorder);
            assertTrue(recorder.stopRequested);
        } finally {
            server.stop(0);
        }
    }

    @Test public void eventsFromTheEngineAndTheTicker() {
        open("http://h/a.mp4");
        player().reportPlaybackState(3);
        assertEquals(Arrays.asList(true, false, false), Arrays.asList(lastWith("playing").get("playing"),
                lastWith("playing").get("buffering"), lastWith("playing").get("completed")));
        events.clear();
        player().reportPosition(1000, 5000);
        idle(250);
        assertEquals(1000L, lastWith("position").get("position"));
        assertEquals(5000L, lastWith("buffer").get("buffer"));
        // A small move to 1080/5200 sends nothing in the next 250 ms, while the later 1100/5250 is
        // sent.
        events.clear();
        player().reportPosition(1080, 5200);
        idle(250);
        assertTrue(events.isEmpty());
        player().reportPosition(1100, 5250);
        idle(250);
        assertEquals(1100L, lastWith("position").get("position"));
        assertEquals(5250L, lastWith("buffer").get("buffer"));
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // Only non-empty text cues are forwarded; the bitmap cue and the empty string are dropped.
        player().reportCues(new CueBatch(Arrays.asList(new CueItem("hi", null), new CueItem(null, bitmap), new CueItem("", null))));
        assertEquals(Collections.singletonList("hi"), lastWith("cues").get("cues"));
        player().reportVideoSize(new FrameSize(1920, 1080, 1f));
        // A size reported before any frame has been shown sends no width yet.
        assertNull(lastWith("width"));
        controller(1).setVideoSurface(new Surface(new SurfaceTexture(0)), null);
        // Once a surface is set, the first rendered frame sends firstFrame, and the 1920 width
        // held from before follows.
        player().reportFirstFrame();
        assertEquals(true, lastWith("firstFrame").get("firstFrame"));
        assertEquals(1920, lastWith("width").get("width"));
        player().decoderCounters.droppedFrames = 3;
        idle(2000);
        assertEquals(3, lastWith("dropped").get("dropped"));
        idle(4000);
        // Another 4 s without rendered frames sets buffering.
        assertEquals(true, lastWith("buffering").get("buffering"));
        player().decoderCounters.renderedFrames = 50;
        idle(2000);
        assertEquals(false, lastWith("buffering").get("buffering"));
        // 50 frames rendered over the 2 s give 25.0 fps and clear buffering.
        assertEquals(25.0, lastWith("fps").get("fps"));
    }

    @Test public void errorsRecoverInOrderThenReport() {
        open("http://h/a.ts");
        // An unsupported-MIME cause naming application/x-mpegURL switches the .ts URL to an HLS
        // source and prepares again, back in state 2.
        player().reportError(new PlayerError("x", new Exception(new UnsupportedMimeException("application/x-mpegURL")), 2000, null));
        assertTrue(player().mediaSources.get(0) instanceof HlsMediaSourceImpl);
        assertEquals(2, player().getPlaybackState());
        player().reportError(new PlayerError("x", null, 4001, null));
        // The first 4001 is recovered once and reported as a fallback, not an error.
        assertEquals("code 4001", lastWith("fallback").get("fallback"));
        assertEquals(2, player().getPlaybackState());
        // 1002 is retried silently, with no error event.
        player().reportError(new PlayerError("x", null, 1002, null));
        assertNull(lastWith("error"));
        assertEquals(2, player().getPlaybackState());
        player().reportError(new PlayerError("x", null, 4001, null));
        // A second 4001 is no longer recovered and ends in an error text.
        assertEquals("decoder failed (code 4001)", lastWith("error").get("error"));
        player().reportError(new PlayerError("x", new InvalidResponseCodeException(404, "Not Found"), 2004, null));
        assertEquals("HTTP error 404 Not Found", lastWith("error").get("error"));
        assertEquals(false, lastWith("error").get("afterPicture"));
        assertEquals(false, lastWith("playing").get("playing"));
        call("create", "id", 2);
        call("open", "id", 2, "url", "http://h/b");
        // 3003 moves the URL without an extension to an HLS source, and a later 3002 ends in an
        // error.
        controller(2).player.reportError(new PlayerError("x", null, 3003, null));
        assertTrue(controller(2).player.mediaSources.get(0) instanceof HlsMediaSourceImpl);
        controller(2).player.reportError(new PlayerError("x", null, 3002, null));
        assertEquals("failed to open: unsupported format", lastWith("error").get("error"));
    }

    @Test public void surfaceViewOutputReportsAndReleasesSurfaces() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<Long> handles = new ArrayList<>();
        SurfaceListener primary = new SurfaceListener() {
            @Override public void onSurfaceUpdated(int x, int y, long instanceId, long surfaceHandle) {
                handles.add(surfaceHandle);
            }

            @Override public void setSurface(Surface surface, SubtitleOverlayView subtitleView) {
            }
        };
        Surface surface = new Surface(new SurfaceTexture(0));
        ShadowSurfaceView.FakeSurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override public Surface getSurface() {
                return surface;
            }
        };
        SurfaceViewOutput plain = new SurfaceViewOutput(primary, activity, null);
        // Without an overlay target, the output adds its SurfaceView straight to the activity's
        // content.
        assertSame(plain.surfaceView, content.getChildAt(0));
        plain.surfaceCreated(holder);
        long handle = handles.get(0);
        // The reported handle resolves to the Surface through NativeSurface.handles.
        assertSame(surface, NativeSurface.handles.get(handle));
        plain.surfaceDestroyed(holder);
        assertEquals(0L, (long) handles.get(1));
        idle(5000);
        // The handle entry is only released later; it is gone after 5 s of looper time.
        assertNull(NativeSurface.handles.get(handle));

        call("create", "id", 1);
        PlayerSurfaceTarget target = new PlayerSurfaceTarget(plugin, 1);
        SurfaceViewOutput overlay = new SurfaceViewOutput(target, activity, target);
        FrameLayout frame = (FrameLayout) content.getChildAt(0);
        // With an overlay target, a FrameLayout stacks the SurfaceView under the overlay view.
        assertTrue(frame.getChildAt(0) instanceof SurfaceView && frame.getChildAt(1) == overlay.overlayView);
        overlay.surfaceCreated(holder);
        assertSame(surface, player().videoSurface);
        // Creating the surface hands both the surface and the overlay view to controller 1.
        assertSame(overlay.overlayView, controller(1).subtitleView);
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        player().reportCues(new CueBatch(Collections.singletonList(new CueItem(null, bitmap))));
        assertEquals(1, overlay.overlayView.output.cues.size());
        PlayerSurfaceTarget early = new PlayerSurfaceTarget(plugin, 3);
        new SurfaceViewOutput(early, activity, early).surfaceCreated(holder);
        call("create", "id", 3);
        // A surface created before its controller exists is applied when create runs for that id.
        assertSame(surface, controller(3).surface);
        overlay.detachFromActivity();
        assertNull(frame.getParent());
        // Detaching removes the frame from the view tree and clears the engine's surface.
        assertNull(player().videoSurface);
    }
}
