/*
 * Tests MainActivity's platform channels under Robolectric in two ways: calling them from the Dart
 * side and checking the replies, and firing activity callbacks and checking the calls the app
 * sends back. setUp registers the media provider and launches a plain MAIN activity. Its outgoing
 * calls on three sink channels are recorded as text in events. tearDown resets the static
 * install-referrer fields so that one test cannot leak them into the next. replies idles the main
 * looper until an asynchronous answer arrives, and app asserts that exactly one reply came and
 * unwraps it.
 */
package com.dorlelix.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.webkit.WebView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWebView;

import unnamed.MediaStoreProvider;
import unnamed.MethodResult;
import unnamed.PlatformChannel;
import unnamed.ReferrerClient;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A String sentinel stored for notImplemented replies, so tests can compare it with
     * assertEquals like any other result.
     */
    private static final Object NOT_IMPLEMENTED = "<not implemented>";
    /**
     * Entries have the form "channel method arguments", for example "com.dorlelix/memory trim 15",
     * and the list keeps collecting across relaunches within one test.
     */
    private final List<String> events = new ArrayList<>();
    private MediaStoreProvider mediaStore;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before public void setUp() {
        mediaStore = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        launch(new Intent(Intent.ACTION_MAIN));
    }

    @After public void tearDown() {
        // ReferrerClient's host fields are static, so a later test would otherwise see this test's
        // referrer and delay.
        ReferrerClient.hostReferrer = null;
        ReferrerClient.hostDelayMs = 0;
        mediaStore.shutdown();
        controller.destroy();
    }

    private void launch(Intent intent) {
        // Rebinds controller and activity, then registers the sink handlers on the new activity's
        // messenger so events keep arriving after a relaunch.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        for (String sink : new String[] {"com.dorlelix/links", "com.dorlelix/pip", "com.dorlelix/memory"}) {
            new PlatformChannel(activity.getFlutterEngine().dartMessenger, sink).setMethodCallHandler((call, result) -> {
                events.add(sink + " " + call.method + " " + call.arguments);
                result.success(null);
            });
        }
    }

    /** Calls the app from the Dart side and returns every reply it gave. */
    private List<Object> replies(String channel, String method, Object arguments) {
        List<Object> replies = send(channel, method, arguments);
        // An answer may come from another thread through the main looper.
        for (int i = 0; i < 1000 && replies.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            java.util.concurrent.locks.LockSupport.parkNanos(5_000_000L);
        }
        return replies;
    }

    /** Calls the app from the Dart side; the list fills with the replies as they come. */
    private List<Object> send(String channel, String method, Object arguments) {
        List<Object> replies = new ArrayList<>();
        // Creates a new PlatformChannel for every call. Errors are reduced to "error CODE", and
        // their message and details are dropped.
        new PlatformChannel(activity.getFlutterEngine().dartMessenger, channel).invoke(method, arguments, new MethodResult() {
            @Override public void success(Object result) {
                replies.add(result);
            }

            @Override public void error(String code, String message, Object details) {
                replies.add("error " + code);
            }

            @Override public void notImplemented() {
                replies.add(NOT_IMPLEMENTED);
            }
        });
        // Returns at once, so the caller sees only the replies that arrived synchronously until it
        // idles the looper.
        return replies;
    }

    private Object app(String method, Object arguments) {
        List<Object> replies = replies("com.dorlelix/app", method, arguments);
        // Fails on zero or on several replies, because a call must be answered exactly once.
        assertEquals(1, replies.size());
        return replies.get(0);
    }

    @Test public void info() {
        Map<?, ?> info = (Map<?, ?>) app("info", null);
        assertEquals(false, info.get("tv"));
        assertEquals(android.os.Build.MODEL, info.get("model"));
        // The expected sdk value of 35 has to match the SDK level Robolectric runs this test at.
        assertEquals(35, info.get("sdk"));
        assertTrue(info.keySet().containsAll(List.of("tablet", "manufacturer", "deviceName", "release", "lowRam", "totalMem")));
    }

    @Test public void workerPriority() throws Exception {
        assertTrue((Integer) app("workerPriority", true) >= 4);
        int worker = -1;
        // The thread id comes from the /proc/self/task entry whose comm starts with DartWorker; if
        // no thread matches, worker stays -1.
        for (File task : new File("/proc/self/task").listFiles()) {
            if (Files.readString(new File(task, "comm").toPath()).startsWith("DartWorker")) worker = Integer.parseInt(task.getName());
        }
        assertEquals(Process.THREAD_PRIORITY_BACKGROUND, Process.getThreadPriority(worker));
        assertTrue((Integer) app("workerPriority", false) >= 4);
        assertEquals(Process.THREAD_PRIORITY_DEFAULT, Process.getThreadPriority(worker));
    }

    @Test public void metered() {
        assertEquals(true, app("metered", null));
        // Once the default network is marked inactive, metered flips to false.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
        assertEquals(false, app("metered", null));
    }

    @Test public void network() {
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        // The capabilities list both Wi-Fi and cellular, and the expected answer "wifi" shows that
        // Wi-Fi wins when both are present.
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        assertEquals("wifi", app("network", null));
        // Null capabilities on the active network give "none".
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), null);
        assertEquals("none", app("network", null));
    }

    @Test public void installReferrerAnswersOnceBeforeAndAfterTheTimeout() {
        // With no host referrer set, the call answers null.
        assertNull(app("installReferrer", null));
        ReferrerClient.hostReferrer = "utm_source=test";
        // Waits for the answer before the delay changes, so this call captures the referrer.
        List<Object> replies = replies("com.dorlelix/app", "installReferrer", null);
        // A service slower than the 5 s timeout: the timeout answers null, the late referrer is dropped.
        ReferrerClient.hostDelayMs = 6000;
        List<Object> late = send("com.dorlelix/app", "installReferrer", null);
        // Advancing the clock 7 s passes both the 5 s timeout and the 6 s delayed answer. late
        // must still hold exactly one null, which shows the late referrer was not added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(List.of("utm_source=test"), replies);
        assertEquals(java.util.Collections.singletonList(null), late);
    }

    @Test public void multicastLock() {
        assertEquals(true, app("multicastLock", true));
        assertTrue(activity.multicastLock.isHeld());
        assertEquals(false, app("multicastLock", false));
        assertFalse(activity.multicastLock.isHeld());
    }

    @Test public void hasWebView() {
        assertEquals(false, app("hasWebView", null));
        // hasWebView needs both the feature flag and a current WebView package; the first
        // assertion ran with neither set.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true);
        ShadowWebView.setCurrentWebViewPackage(new PackageInfo());
        assertEquals(true, app("hasWebView", null));
    }

    @Test public void openUrlOpensOnlyHttpLinks() {
        assertEquals(true, app("openUrl", "https://example.org/a"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("https://example.org/a"), started.getData());
        // The started intent must carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // A non-http scheme and a non-string argument both answer false.
        assertEquals(false, app("openUrl", "ftp://example.org/a"));
        assertEquals(false, app("openUrl", 42));
    }

    @Test public void requestReview() {
        assertEquals(true, app("requestReview", null));
        // After finish(), requestReview answers false.
        activity.finish();
        assertEquals(false, app("requestReview", null));
    }

    @Test public void downloadsSaveListAndRead() {
        assertEquals("Download/a.json", app("saveDownload", Map.of("name", "a.json", "text", "{\"a\":1}")));
        // A name that already exists gets " (1)" before its extension.
        assertEquals("Download/a (1).json", app("saveDownload", Map.of("name", "a.json", "text", "{}")));
        assertEquals("Download/b.txt", app("saveDownload", Map.of("name", "b.txt", "text", "b")));
        // A save without text answers null.
        assertNull(app("saveDownload", Map.of("name", "b.json")));
        List<?> listed = (List<?>) app("listDownloads", null);
        // Three files were saved, but the unfiltered list holds two. The first entry is the 7-byte
        // {"a":1} file, identified by a content URI under external/downloads.
        assertEquals(2, listed.size());
        Map<?, ?> first = (Map<?, ?>) listed.get(0);
        assertEquals(7L, first.get("size"));
        String id = (String) first.get("id");
        assertTrue(id.startsWith("content://media/external/downloads/"));
        assertEquals(1, ((List<?>) app("listDownloads", ".txt")).size());
        // A max equal to the size (7) returns the bytes. A max of 6 answers null instead of
        // truncating, and a missing id also answers null.
        assertArrayEquals("{\"a\":1}".getBytes(), (byte[]) app("readDownload", Map.of("id", id, "max", 7)));
        assertNull(app("readDownload", Map.of("id", id, "max", 6)));
        assertNull(app("readDownload", Map.of("max", 100)));
    }

    @Test public void readDownloadReadsOnlyTheAppsDownloadFolder() throws Exception {
        File inside = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "c.json");
        Files.writeString(inside.toPath(), "[1]");
        File outside = new File(activity.getFilesDir(), "d.json");
        Files.writeString(outside.toPath(), "[2]");
        // A file in the app's external Downloads folder can be read with its path as the id, while
        // a file in internal storage is refused.
        assertArrayEquals("[1]".getBytes(), (byte[]) app("readDownload", Map.of("id", inside.getPath(), "max", 3)));
        assertNull(app("readDownload", Map.of("id", outside.getPath(), "max", 3)));
        assertNull(app("readDownload", Map.of("id", inside.getPath(), "max", 2)));
        // The filter ".JSON" still finds c.json, so extension matching ignores case, and the
        // entry's id is the absolute path.
        Map<?, ?> listed = (Map<?, ?>) ((List<?>) app("listDownloads", ".JSON")).get(0);
        assertEquals(inside.getAbsolutePath(), listed.get("id"));
    }

    @Test public void initialLinkOnceThenNull() {
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("finally://open/1")));
        assertEquals("finally://open/1", app("initialLink", null));
        assertNull(app("initialLink", null));
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://open/1")));
        assertNull(app("initialLink", null));
    }

    @Test public void unknownMethodIsNotImplemented() {
        // Unknown methods on both the app channel and the pip channel reply notImplemented.
        assertEquals(NOT_IMPLEMENTED, app("nothing", null));
        assertEquals(List.of(NOT_IMPLEMENTED), replies("com.dorlelix/pip", "nothing", null));
    }

    @Test public void pipReadyAndChanges() {
        // Declares picture-in-picture support first. ready(true) sets pipEnabled and replies with
        // null, and ready(false) clears it.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        assertEquals(java.util.Collections.singletonList(null), replies("com.dorlelix/pip", "ready", true));
        assertTrue(activity.pipEnabled);
        replies("com.dorlelix/pip", "ready", false);
        assertFalse(activity.pipEnabled);
        activity.onPictureInPictureModeChanged(true, new Configuration());
        // A mode change reaches Dart as "changed" with the new boolean as its argument.
        assertEquals(List.of("com.dorlelix/pip changed true"), events);
    }

    @Test public void newIntentSendsOnlyFinallyLinks() {
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://x/1")));
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("finally://x/2")));
        assertEquals(List.of("com.dorlelix/links link finally://x/2"), events);
    }

    @Test public void memoryEvents() {
        activity.onLowMemory();
        activity.onTrimMemory(15);
        // onLowMemory sends "low" with null arguments, and onTrimMemory sends "trim" with the
        // level.
        assertEquals(List.of("com.dorlelix/memory low null", "com.dorlelix/memory trim 15"), events);
    }
}
