/*
 * Robolectric tests that build PlayerPlugin through its different constructors and check the role
 * each one gives it: timed subtitle over a node tree, main-thread poster, sync-result tracker,
 * customer-info cache, referrer answerer, billing listener, scheduler factory and UI-thread
 * runner. Work that is posted only runs when a test drains the main looper with idleMain, so the
 * asserts before and after each drain show whether a call ran inline or was queued. Each test
 * builds its own objects. The referrer test sets the static ReferrerClient.hostReferrer and puts
 * it back to null before its last assert.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.*;
import android.os.*;
import android.text.Spanned;
import android.text.style.*;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.*;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlayerPluginRolesTest {
    /**
     * Passed as start and end for nodes that carry no timing of their own.
     */
    private static final long U = TtmlNode.UNSET;

    /**
     * Wraps a single style name in a one-element array, or passes null when there is none; the
     * last argument stays null here, while the logo div uses it for an image key.
     */
    private static TtmlNode node(String tag, String text, long start, long end, String style, String region) {
        return new TtmlNode(tag, text, start, end, style == null ? null : new String[] {style}, region, null);
    }

    /**
     * Runs every task queued on the Robolectric main looper, so anything posted has run before the
     * next assert.
     */
    private static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void timedSubtitleListsEventTimesAndBuildsCues() {
        // Top paragraph, active from 1 000 000 to 3 000 000 with the bold style, holds two spans
        // with stray whitespace and a br between them.
        TtmlNode top = node("p", null, 1_000_000, 3_000_000, "bold", "top")
                .add(node("span", "  Hello   world ", U, U, null, null))
                .add(node("br", null, U, U, null, null)).add(node("span", " again  ", U, U, null, null));
        // Bottom paragraph, active from 2 000 000 to 4 000 000; its second span carries the hidden
        // style, mapped below to DeletedTextSpan.
        TtmlNode bottom = node("p", null, 2_000_000, 4_000_000, null, "bottom").add(node("span", "Second", U, U, null, null))
                .add(node("span", "secret", U, U, "hidden", null));
        // A text-less div naming the image key logo, shown in the bottom region from 2 000 000 to
        // 3 000 000.
        TtmlNode root = node("body", null, U, U, null, null).add(top).add(bottom)
                .add(new TtmlNode("div", null, 2_000_000, 3_000_000, null, "bottom", "logo"));
        // A 2x2 bitmap compressed to PNG and Base64-encoded with flag 0 (DEFAULT) becomes the
        // image content for the logo key.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        HashMap<String, String> images = new HashMap<>(Map.of("logo", Base64.encodeToString(png.toByteArray(), 0)));
        PlayerPlugin subtitle = new PlayerPlugin(root, new HashMap<>(Map.of("bold", new StyleSpan(Typeface.BOLD), "hidden", new DeletedTextSpan())),
                new HashMap<>(Map.of("top", new TtmlRegion("top", 0, 0.2f, 0, 0, 1, 0, 1, 0, 0),
                        "bottom", new TtmlRegion("bottom", 0, 0.9f, 0, 0, 1, 0, 1, 0, 0))), images);

        // The distinct times are 1M, 2M, 3M and 4M; the div's 2M and 3M repeat the paragraphs'
        // times, so duplicates count once and four remain.
        assertEquals(4, subtitle.getEventTimeCount());
        // A time equal to the first event counts as passed, so the next index is 1; at 4M, the
        // last time, nothing follows and -1 comes back.
        assertEquals(1, subtitle.getNextEventTimeIndex(subtitle.getEventTime(0)));
        assertEquals(-1, subtitle.getNextEventTimeIndex(4_000_000));

        List<CueItem> cues = subtitle.getCues(2_500_000);
        assertEquals(3, cues.size());
        assertEquals(0.9f, cues.get(0).line, 0f);
        // The hidden span is dropped, so only Second remains.
        assertEquals("Second", cues.get(1).text.toString());
        // Runs of spaces collapse to one, span ends are trimmed and br becomes a newline.
        assertEquals("Hello world\nagain", cues.get(2).text.toString());
        // Only the bold span covers the first five characters.
        assertEquals(1, ((Spanned) cues.get(2).text).getSpans(0, 5, CharacterStyle.class).length);
        // Clearing the same map the plugin was given removes the logo cue, so images are looked up
        // again on each getCues call.
        images.clear();
        assertEquals(2, subtitle.getCues(2_500_000).size());
    }

    @Test
    public void postsToTheMainThreadUnlessAlreadyThere() throws Exception {
        // The cast picks the five-argument overload; the poster role needs no collaborators.
        PlayerPlugin plugin = new PlayerPlugin((Object) null, null, null, null, null);
        List<Object> got = new ArrayList<>();
        // Called on the main looper's thread, the value is delivered at once.
        PlayerPlugin.postToMainThread(plugin, got::add, null);
        assertEquals(1, got.size());
        // From another thread the value is queued and only arrives once the main looper is idled.
        Thread other = new Thread(() -> PlayerPlugin.postToMainThread(plugin, got::add, null));
        other.start();
        other.join();
        assertEquals(1, got.size());
        idleMain();
        assertEquals(2, got.size());
    }

    @Test
    public void tracksTheSyncResult() {
        DiagnosticsTracker tracker = new DiagnosticsTracker();
        // Events land in the tracker passed last; the one in the third slot is a separate
        // instance.
        PlayerPlugin plugin = new PlayerPlugin(new SyncResultBackend(), new PurchasesDispatcher(), new DiagnosticsTracker(), new SyncResultHelper(), tracker);
        // The start date is 1500 ms back, so the reported response time is at least 1500.
        PlayerPlugin.trackSyncPurchasesResult(plugin, new PurchasesError(PurchasesErrorCode.NetworkError, "offline"),
                new Date(System.currentTimeMillis() - 1500));
        // Each recorded event is an array whose second element is the property map.
        Map first = (Map) tracker.events.get(0)[1];
        assertEquals(PurchasesErrorCode.NetworkError.getCode(), first.get("error_code"));
        assertTrue((Long) first.get("response_time_millis") >= 1500);
        assertEquals(PurchasesErrorCode.NetworkError.getDescription(), first.get("error_message"));
        // With a null error and null in the last slot, nothing new is recorded.
        PlayerPlugin.trackSyncPurchasesResult(new PlayerPlugin(new SyncResultBackend(), new PurchasesDispatcher(), tracker, new SyncResultHelper(), null), null, new Date());
        assertEquals(1, tracker.events.size());
    }

    @Test
    public void cacheIsStaleWhenOldOrOfAnotherUser() {
        PlayerPlugin cache = new PlayerPlugin(new CustomerInfoSource(), new UserIdentity("user"));
        // Nothing is cached yet, so the cache is stale for either flag.
        assertTrue(cache.isCacheStale(false));
        CachedCustomerInfo info = new CachedCustomerInfo();
        // The ten-minute-old entry stored in third is fresh only when the flag is true and fifth
        // matches the identity's user; changing fifth to other makes it stale again.
        CachedValue entry = (CachedValue) cache.third;
        entry.value = info;
        entry.cachedAt = new Date(System.currentTimeMillis() - 600_000);
        cache.fifth = "user";
        assertSame(info, cache.getCached());
        assertTrue(cache.isCacheStale(false));
        assertFalse(cache.isCacheStale(true));
        cache.fifth = "other";
        assertTrue(cache.isCacheStale(true));
    }

    @Test
    public void answersTheReferrerOnce() throws Exception {
        List<Object> answers = new ArrayList<>();
        MethodResult result = new MethodResult() {
            public void success(Object value) { answers.add(value); }
            public void error(String code, String message, Object details) { }
            public void notImplemented() { }
        };
        android.content.Context app = RuntimeEnvironment.getApplication();
        StoreReviewHelper helper = new StoreReviewHelper(app);
        ReferrerClient client = new ReferrerClient(app);
        // Response code 1 answers null, but only after the main looper runs.
        new PlayerPlugin(new AtomicBoolean(), helper, new ClientRef(false), result, client).handleResponseCode(1);
        idleMain();
        assertEquals(Collections.singletonList(null), answers);
        // The client reports this static string on connection.
        ReferrerClient.hostReferrer = "utm_source=test";
        client.startConnection(new ReferrerListener(new AtomicBoolean(true), helper, new ClientRef(false), result, client));
        idleMain();
        new PlayerPlugin(new AtomicBoolean(), helper, new ClientRef(false), result, client).handleResponseCode(0);
        // The answer may need several looper passes, so poll up to 200 times at 10 ms, about two
        // seconds, idling each time.
        for (int i = 0; i < 200 && answers.size() < 2; i++) {
            Thread.sleep(10);
            idleMain();
        }
        ReferrerClient.hostReferrer = null;
        assertEquals("utm_source=test", answers.get(1));
    }

    @Test
    public void handsBillingResultsToTheHandlerThread() {
        List<Object> got = new ArrayList<>();
        ArrayList<Runnable> pending = new ArrayList<>(List.of(() -> got.add("pending")));
        AtomicBoolean done = new AtomicBoolean();
        // Setup results and disconnects go through the handler's looper rather than the calling
        // thread.
        PlayerPlugin listener = new PlayerPlugin(new Handler(Looper.getMainLooper()), done, (BillingSetupCallback) got::add,
                (BillingDisconnectListener) () -> got.add("disconnected"), pending);
        BillingResult ok = new BillingResult(0, 0, "");
        listener.onSetupFinished(ok);
        assertTrue(got.isEmpty());
        idleMain();
        // The setup callback gets the result first, then each pending runnable runs in order.
        assertEquals(List.of(ok, "pending"), got);
        listener.onServiceDisconnected();
        idleMain();
        assertEquals("disconnected", got.get(2));
    }

    @Test
    public void buildsANewSchedulerObjectOnEachGet() {
        Object[] backends = {new SchedulerBackends()};
        // The executor runs tasks inline; the backends supplier reads the array so the test can
        // swap what it returns.
        PlayerPlugin factory = new PlayerPlugin(() -> (java.util.concurrent.Executor) Runnable::run, () -> backends[0], () -> null, () -> new SchedulerStore(),
                () -> null);
        SchedulerBackends first = ((WorkScheduler) factory.get()).backends;
        backends[0] = new SchedulerBackends();
        // A changed supplier result shows up, so each get calls the suppliers again and builds a
        // new WorkScheduler.
        assertNotSame(first, ((WorkScheduler) factory.get()).backends);
    }

    @Test
    public void runsOnTheUiThreadAndLogs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> ran = new ArrayList<>();
        BinaryMessenger messenger = new FlutterEngine(0).platformMessenger;
        // Built with an Activity on the main thread, the runnable runs at once.
        new PlayerPlugin(messenger, activity, new PurchasesCallback()).runOnUiThread(() -> ran.add("inline"));
        assertEquals(1, ran.size());
        // Built with the Application instead, the runnable is posted and runs only when the looper
        // idles.
        PlayerPlugin plugin = new PlayerPlugin(messenger, activity.getApplication(), new PurchasesCallback());
        plugin.runOnUiThread(() -> ran.add("posted"));
        assertEquals(1, ran.size());
        idleMain();
        assertEquals(2, ran.size());
        // The delegate is created once and then reused.
        assertSame(plugin.getDelegate(), plugin.getDelegate());
        PlayerPlugin.logError(new IllegalStateException("bad"));
        // The logged line starts with the exception's simple class name, then the message.
        assertTrue(ShadowLog.getLogsForTag("WebChromeClientImpl").get(0).msg.startsWith("IllegalStateException, Message: bad"));
    }
}
