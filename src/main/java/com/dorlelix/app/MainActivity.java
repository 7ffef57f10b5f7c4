/*
 * Connects a Flutter host activity to Dart through four named method channels: one takes device,
 * network, link, review, referrer and download requests, and the others report picture-in-picture
 * changes, incoming links and memory pressure back to Dart. The app channel's handler dispatches
 * on the method name and always answers through the given result, turning failures into false,
 * null or "none" instead of errors. Picture-in-picture is off until Dart sends "ready"; after that
 * it is entered either automatically by the system or by hand when the user leaves. A multicast
 * lock and an initial link are kept on the activity between calls.
 */
package com.dorlelix.app;

import android.app.ActivityManager;
import android.app.PictureInPictureParams;
import android.app.UiModeManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Rational;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import unnamed.ActivityBinding;
import unnamed.BinaryMessenger;
import unnamed.ChannelCall;
import unnamed.ClientRef;
import unnamed.DownloadsStore;
import unnamed.FlutterBaseActivity;
import unnamed.FlutterEngine;
import unnamed.LazyFactory;
import unnamed.MethodResult;
import unnamed.PlatformChannel;
import unnamed.PlayerPlugin;
import unnamed.ReferrerClient;
import unnamed.ReferrerListener;
import unnamed.ReviewClient;
import unnamed.ReviewContext;
import unnamed.ReviewListener;
import unnamed.StoreReviewHelper;
import unnamed.TimeoutRunnable;

/**
 * Activity whose fields hold the state that channel handlers and lifecycle callbacks share; the
 * sinks stay null until configureFlutterEngine runs, so each callback checks them before invoking.
 */
public final class MainActivity extends FlutterBaseActivity {
    public static final int NONE = 0;
    /**
     * Channel used to push links that arrive through onNewIntent while the activity is already
     * running.
     */
    public PlatformChannel linkSink;
    /**
     * Link from the launching intent, kept until Dart fetches it once through "initialLink".
     */
    public String initialLink;
    public PlatformChannel pipSink;
    /**
     * Held on the instance but not read or written by any method here.
     */
    public ActivityBinding activityBinding;
    public PlatformChannel memorySink;
    /**
     * Created on the first "multicastLock" call and reused afterwards, so acquire and release act
     * on one lock.
     */
    public WifiManager.MulticastLock multicastLock;
    /**
     * Set only by handleReady; it gates both the manual entry before Android S and auto-enter from
     * S on.
     */
    public boolean pipEnabled;
    /**
     * Both helpers are built on first getValue() by LazyFactory, told apart by the index 0 or 1,
     * and are cast to StoreReviewHelper or DownloadsStore where they are used.
     */
    public final Lazy reviewHelper;
    public final Lazy downloadHelper;

    public MainActivity() {
        reviewHelper = LazyKt.lazy(new LazyFactory(this, 0));
        downloadHelper = LazyKt.lazy(new LazyFactory(this, 1));
    }

    /**
     * Sets up the channels on the engine's messenger; nothing can be sent to Dart before this,
     * because the sinks are assigned here.
     */
    @Override public final void configureFlutterEngine(FlutterEngine engine) {
        super.configureFlutterEngine(engine);
        BinaryMessenger messenger = engine.platformMessenger;
        // This channel is not kept in a field because it only receives calls and never sends any.
        new PlatformChannel(messenger, "com.dorlelix/app")
                .setMethodCallHandler((call, result) -> handleMethodCall(this, call, result));
        pipSink = new PlatformChannel(messenger, "com.dorlelix/pip");
        pipSink.setMethodCallHandler((call, result) -> handleReady(this, call, result));
        linkSink = new PlatformChannel(messenger, "com.dorlelix/links");
        memorySink = new PlatformChannel(messenger, "com.dorlelix/memory");
        Uri data = getIntent().getData();
        if (data != null && Objects.equals(data.getScheme(), "finally")) initialLink = data.toString();
        new PlayerPlugin(this, messenger);
    }

    /**
     * Handles a link that reaches a running activity: it is pushed straight to Dart instead of
     * being stored in initialLink.
     */
    @Override public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent() calls see the new data rather than
        // the launch intent.
        setIntent(intent);
        Uri data = intent.getData();
        String link = data != null && Objects.equals(data.getScheme(), "finally") ? data.toString() : null;
        if (link != null) {
            PlatformChannel s = linkSink;
            // A link that comes in before the engine is configured is dropped, because linkSink is
            // still null.
            if (s != null) s.invoke("link", link, null);
        }
    }

    /**
     * Answers the pip channel; "ready" with a true argument turns picture-in-picture on, and any
     * other method gets notImplemented.
     */
    public static void handleReady(MainActivity activity, ChannelCall call, MethodResult result) {
        if (call.method.equals("ready")) {
            // TV devices never get picture-in-picture, even when Dart asks for it with true; a
            // false or missing argument turns it off.
            activity.pipEnabled =
                    Objects.equals(call.arguments, Boolean.TRUE) && !activity.isTvDevice();
            // Pushing the parameters now lets Android S and later auto-enter using the new
            // pipEnabled value; a device without the feature skips this step.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && activity.getPackageManager()
                            .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                try {
                    activity.setPictureInPictureParams(activity.buildPipParams());
                } catch (Exception ignored) {
                    // PiP may not be supported on this device
                }
            }
            // The call succeeds whether or not the parameters could be applied.
            result.success(null);
            return;
        }
        result.notImplemented();
    }

    /**
     * Counts a device as a TV if any one of three checks passes: the current UI mode is
     * television, the leanback feature is present, or a vendor TV feature string is present.
     */
    public final boolean isTvDevice() {
        PackageManager pm = getPackageManager();
        Object uiService = getSystemService(UI_MODE_SERVICE);
        UiModeManager ui = uiService instanceof UiModeManager ? (UiModeManager) uiService : null;
        // A missing UiModeManager counts as UI_MODE_TYPE_UNDEFINED, so only the two feature checks
        // are left to decide.
        int modeType = ui != null ? ui.getCurrentModeType() : Configuration.UI_MODE_TYPE_UNDEFINED;
        return modeType == Configuration.UI_MODE_TYPE_TELEVISION
                || pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
                || pm.hasSystemFeature("amazon.hardware.fire_tv");
    }

    /**
     * Gives a fixed 16:9 window; only API 26 and later have this builder, and both callers check
     * that level first.
     */
    public final PictureInPictureParams buildPipParams() {
        PictureInPictureParams.Builder b =
                new PictureInPictureParams.Builder().setAspectRatio(new Rational(16, 9));
        // Auto-enter and seamless resize exist only from Android S, so older devices get just the
        // aspect ratio.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            b.setAutoEnterEnabled(pipEnabled);
            b.setSeamlessResizeEnabled(false);
        }
        return b.build();
    }

    /**
     * Called when the user leaves the app, for example by pressing Home; this is the manual path
     * into picture-in-picture.
     */
    @Override public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (!pipEnabled) return;
        // Runs only on API 26 up to but not including S, because on S and later the system enters
        // through setAutoEnterEnabled in the parameters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && getPackageManager()
                        .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            try {
                enterPictureInPictureMode(buildPipParams());
            } catch (Exception ignored) {
                // PiP may not be supported on this device
            }
        }
    }

    /**
     * Reports every entry into and exit from picture-in-picture to Dart as "changed" with a
     * boolean.
     */
    @Override
    public final void onPictureInPictureModeChanged(boolean isInPip, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPip, newConfig);
        PlatformChannel s = pipSink;
        if (s != null) s.invoke("changed", isInPip, null);
    }

    /**
     * Forwards system memory pressure to Dart: "low" has no argument, while "trim" in onTrimMemory
     * carries the raw trim level.
     */
    @Override public final void onLowMemory() {
        super.onLowMemory();
        PlatformChannel s = memorySink;
        if (s != null) s.invoke("low", null, null);
    }

    @Override public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        PlatformChannel s = memorySink;
        if (s != null) s.invoke("trim", level, null);
    }

    @Override protected final void onDestroy() {
        // A held multicast lock goes with the activity; a new one is made on the next call.
        WifiManager.MulticastLock lock = multicastLock;
        if (lock != null && lock.isHeld()) lock.release();
        super.onDestroy();
    }

    /**
     * Dispatches app-channel calls by method name; each case answers once through result, catching
     * its own failures, and unknown names fall through to notImplemented.
     */
    public static void handleMethodCall(MainActivity activity, ChannelCall call, MethodResult result) {
        Object arguments = call.arguments;
        switch (call.method) {
            // Gathers a single map of device facts; no key is left out, and deviceName can be
            // null.
            case "info":
                boolean tv = activity.isTvDevice();
                // Masks the size bits out of screenLayout: XLARGE (4) and LARGE (3) count as
                // tablet, NORMAL (2) does not.
                boolean tablet =
                        (activity.getResources()
                                        .getConfiguration()
                                        .screenLayout
                                        & Configuration.SCREENLAYOUT_SIZE_MASK)
                                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
                Object activityService = activity.getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager am =
                        activityService instanceof ActivityManager ? (ActivityManager) activityService : null;
                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                // Without an ActivityManager the MemoryInfo stays as constructed, so totalMem is
                // reported as 0 and lowRam as false.
                if (am != null) am.getMemoryInfo(mi);
                String deviceName;
                // The global device_name setting can be absent or unreadable, and either case
                // becomes null rather than failing the call.
                try {
                    deviceName = Settings.Global.getString(activity.getContentResolver(), "device_name");
                } catch (Throwable throwable) {
                    deviceName = null;
                }
                result.success(
                        MapsKt.mapOf(
                                new Pair("tv", tv),
                                new Pair("tablet", tablet),
                                new Pair("model", Build.MODEL),
                                new Pair("manufacturer", Build.MANUFACTURER),
                                new Pair("deviceName", deviceName),
                                new Pair("release", Build.VERSION.RELEASE),
                                new Pair("sdk", Build.VERSION.SDK_INT),
                                new Pair("lowRam", am != null && am.isLowRamDevice()),
                                new Pair("totalMem", mi.totalMem)));
                return;
            // Changes the priority of every thread in this process whose name starts with
            // "DartWorker" and returns how many it changed.
            case "workerPriority":
                boolean background = Objects.equals(arguments, Boolean.TRUE);
                // A true argument gives the background priority (10), and anything else restores
                // the default (0).
                int priority =
                        background
                                ? android.os.Process.THREAD_PRIORITY_BACKGROUND
                                : android.os.Process.THREAD_PRIORITY_DEFAULT;
                int count = 0;
                // Each entry under /proc/self/task is a thread of this process, named by its
                // numeric thread id.
                File[] tasks = new File("/proc/self/task").listFiles();
                if (tasks != null)
                    for (File task : tasks) {
                        // Entries whose names are not numbers are skipped.
                        Integer tid = StringsKt.toIntOrNull(task.getName());
                        if (tid == null) continue;
                        String comm;
                        try {
                            // The comm file holds the thread name followed by a newline, which
                            // trim removes before the prefix check.
                            comm = StringsKt.trim(FilesKt.readText(new File(task, "comm"), Charsets.UTF_8)).toString();
                        } catch (Exception ignored) {
                            continue;
                        }
                        // A thread that fails to change priority is not counted, so the result can
                        // be smaller than the number of matching threads.
                        if (comm.startsWith("DartWorker")) {
                            try {
                                android.os.Process.setThreadPriority(tid, priority);
                                count++;
                            } catch (Exception ignored) {
                            }
                        }
                    }
                // If the task folder cannot be listed, the answer is 0.
                result.success(count);
                return;
            case "metered":
                Object connectivityService = activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                ConnectivityManager cm =
                        connectivityService instanceof ConnectivityManager
                                ? (ConnectivityManager) connectivityService
                                : null;
                // Reports false both when there is no ConnectivityManager and when the active
                // network is not metered.
                result.success(cm != null && cm.isActiveNetworkMetered());
                return;
            // Asks the install referrer service over an async connection; the same done flag,
            // client holder and result go to the timeout, the listener and the failure path.
            case "installReferrer":
                StoreReviewHelper referrerHelper = (StoreReviewHelper) activity.reviewHelper.getValue();
                AtomicBoolean referrerDone = new AtomicBoolean(false);
                ClientRef holder = new ClientRef(false);
                // Answer anyway if the referrer service does not respond in time
                referrerHelper.handler.postDelayed(
                        new TimeoutRunnable(referrerDone, referrerHelper, holder, result, 1), 5000L);
                // The timeout is posted before connecting, so it is already scheduled even if
                // startConnection throws.
                try {
                    Context applicationContext = referrerHelper.context.getApplicationContext();
                    if (applicationContext == null) {
                        throw new IllegalArgumentException("Please provide a valid Context.");
                    }
                    ReferrerClient client = new ReferrerClient(applicationContext);
                    // The client is stored in the holder before connecting, which lets the timeout
                    // and listener reach it.
                    holder.client = client;
                    client.startConnection(
                            new ReferrerListener(referrerDone, referrerHelper, holder, result, client));
                } catch (Exception ignored) {
                    // Any setup failure hands a null detail to finishReferrer, sharing the same
                    // done flag that the timeout uses.
                    StoreReviewHelper.finishReferrer(referrerDone, referrerHelper, holder, result, null);
                }
                return;
            // Sorts the active network by transport, checking in order wifi, ethernet, cellular; a
            // network with several transports takes the first match, so wifi plus cellular gives
            // "wifi".
            case "network":
                StoreReviewHelper networkHelper = (StoreReviewHelper) activity.reviewHelper.getValue();
                String type = "none";
                try {
                    Object service = networkHelper.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    ConnectivityManager connectivityManager =
                            service instanceof ConnectivityManager ? (ConnectivityManager) service : null;
                    if (connectivityManager != null) {
                        // With no active network or no capabilities the type stays "none"; "other"
                        // means a network exists but matches none of the three transports.
                        Network active = connectivityManager.getActiveNetwork();
                        NetworkCapabilities capabilities =
                                active != null ? connectivityManager.getNetworkCapabilities(active) : null;
                        if (capabilities != null) {
                            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                                type = "wifi";
                            else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                                type = "ethernet";
                            else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                                type = "cellular";
                            else type = "other";
                        }
                    }
                } catch (Exception ignored) {
                    // type stays "none"
                }
                result.success(type);
                return;
            // Acquires on a true argument and releases on anything else, then reports whether the
            // lock is now held.
            case "multicastLock":
                boolean acquire = Objects.equals(arguments, Boolean.TRUE);
                WifiManager.MulticastLock lock = activity.multicastLock;
                // Without a WifiManager no lock can be made, so the call answers false and nothing
                // is stored.
                if (lock == null) {
                    Object wifiService =
                            activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiManager wifi = wifiService instanceof WifiManager ? (WifiManager) wifiService : null;
                    if (wifi == null) {
                        result.success(false);
                        return;
                    }
                    lock = wifi.createMulticastLock("finally-cast");
                    // With reference counting off, one release frees the lock however many times
                    // it was acquired, so repeated acquire calls do not pile up.
                    lock.setReferenceCounted(false);
                    activity.multicastLock = lock;
                }
                boolean held;
                try {
                    if (acquire) lock.acquire();
                    else if (lock.isHeld()) lock.release();
                    // The answer comes from isHeld rather than the request, so for example a
                    // release answers false and a successful acquire answers true.
                    held = lock.isHeld();
                } catch (Exception ignored) {
                    held = false;
                }
                result.success(held);
                return;
            // A usable WebView needs the WebView feature and, from API 26, an installed WebView
            // package; any exception counts as none.
            case "hasWebView":
                boolean webview;
                try {
                    webview =
                            activity.getPackageManager()
                                    .hasSystemFeature(PackageManager.FEATURE_WEBVIEW)
                            && (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                                    || WebView.getCurrentWebViewPackage() != null);
                } catch (Exception ignored) {
                    webview = false;
                }
                result.success(webview);
                return;
            // Opens only http and https URLs in an outside app and answers whether an activity was
            // started.
            case "openUrl":
                String url = arguments instanceof String ? (String) arguments : null;
                boolean launched = false;
                if (url != null) {
                    Uri uri = Uri.parse(url);
                    // A URL with any other scheme, or a non-string argument, answers false without
                    // trying to launch anything.
                    if (uri != null
                            && (Objects.equals(uri.getScheme(), "https")
                                    || Objects.equals(uri.getScheme(), "http")))
                        try {
                            // NEW_TASK starts the viewer in its own task.
                            activity.startActivity(
                                    new Intent(Intent.ACTION_VIEW, uri)
                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            launched = true;
                        } catch (Exception ignored) {
                            // Intent resolution failure — no Activity can handle the URI
                        }
                }
                result.success(launched);
                return;
            // Starts the store review flow; the listener and the failure path share reviewDone and
            // pass the outcome to the result.
            case "requestReview":
                StoreReviewHelper reviewHelper = (StoreReviewHelper) activity.reviewHelper.getValue();
                AtomicBoolean reviewDone = new AtomicBoolean(false);
                try {
                    Context context = reviewHelper.context;
                    Context applicationContext = context.getApplicationContext();
                    // Falls back to the helper's own context when there is no application context.
                    Context appContext = applicationContext != null ? applicationContext : context;
                    ReviewClient client = new ReviewClient(new ReviewContext(appContext));
                    client.requestReviewFlow()
                            .addOnCompleteListener(new ReviewListener(reviewHelper, client, reviewDone, result));
                } catch (Exception ignored) {
                    // If the review client cannot be built, the call finishes with false through
                    // the same completion path the listener uses.
                    StoreReviewHelper.finishReview(reviewDone, reviewHelper, result, false);
                }
                return;
            // Writes text to a named file in Downloads and answers with where it went, or null
            // when the name or text is missing or the write fails.
            case "saveDownload":
                String name = null;
                String saveText = null;
                if (arguments instanceof Map<?, ?>) {
                    Map<?, ?> download = (Map<?, ?>) arguments;
                    Object nameValue = download.get("name");
                    name = nameValue instanceof String ? (String) nameValue : null;
                    Object textValue = download.get("text");
                    saveText = textValue instanceof String ? (String) textValue : null;
                }
                String path = null;
                if (name != null && saveText != null)
                    try {
                        // From Android Q the file goes through MediaStore into the shared
                        // Downloads collection; before that it goes into the app-specific
                        // Downloads folder.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ContentValues insert = new ContentValues();
                            insert.put(MediaStore.Downloads.DISPLAY_NAME, name);
                            insert.put(MediaStore.Downloads.MIME_TYPE, "application/json");
                            // The row is inserted as pending, so it is hidden from other apps
                            // until IS_PENDING goes back to 0 after the write.
                            insert.put(MediaStore.Downloads.IS_PENDING, 1);
                            Uri entry =
                                    activity.getContentResolver()
                                            .insert(
                                                    MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                                                    insert);
                            if (entry != null) {
                                OutputStream output =
                                        activity.getContentResolver().openOutputStream(entry);
                                if (output != null) {
                                    try (OutputStream stream = output) {
                                        stream.write(saveText.getBytes(Charsets.UTF_8));
                                    }
                                    // The same ContentValues is cleared and reused so that the
                                    // update changes only IS_PENDING.
                                    insert.clear();
                                    insert.put(MediaStore.Downloads.IS_PENDING, 0);
                                    activity.getContentResolver()
                                            .update(entry, insert, null, null);
                                    // The provider may have renamed the entry to avoid a clash
                                    String resolved = name;
                                    Cursor cursor =
                                            activity.getContentResolver()
                                                    .query(
                                                            entry,
                                                            new String[] {
                                                                MediaStore
                                                                        .Downloads
                                                                        .DISPLAY_NAME
                                                            },
                                                            null,
                                                            null,
                                                            null);
                                    if (cursor != null) {
                                        String display;
                                        try (Cursor opened = cursor) {
                                            display = opened.moveToFirst() ? opened.getString(0) : null;
                                        }
                                        if (display != null) resolved = display;
                                    }
                                    // On Q and later the answer is a relative Downloads path, not
                                    // an absolute one; it stays null if the insert or the stream
                                    // open gives null.
                                    path = Environment.DIRECTORY_DOWNLOADS + "/" + resolved;
                                }
                            }
                        } else {
                            // On older devices an existing file with the same name is overwritten,
                            // and the answer is its absolute path.
                            File parent = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            if (parent != null) {
                                File target = new File(parent, name);
                                try (FileOutputStream stream = new FileOutputStream(target)) {
                                    stream.write(saveText.getBytes(Charsets.UTF_8));
                                }
                                path = target.getAbsolutePath();
                            }
                        }
                    } catch (Exception ignored) {
                        // I/O failure during file write — path stays null, result signals failure
                    }
                result.success(path);
                return;
            // Reads a file by path or content URI and answers its bytes, or null when the file is
            // not allowed, too large or unreadable.
            case "readDownload":
                String source = null;
                Number maxNumber = null;
                if (arguments instanceof Map<?, ?>) {
                    Map<?, ?> read = (Map<?, ?>) arguments;
                    Object idValue = read.get("id");
                    source = idValue instanceof String ? (String) idValue : null;
                    Object maxValue = read.get("max");
                    maxNumber = maxValue instanceof Number ? (Number) maxValue : null;
                }
                // Without a numeric max the limit is 0, so only empty files can be read.
                long max = maxNumber != null ? maxNumber.longValue() : 0L;
                byte[] bytes = null;
                if (source != null) {
                    Context context = ((DownloadsStore) activity.downloadHelper.getValue()).context;
                    try {
                        if (!source.startsWith("content://")) {
                            File file = new File(source);
                            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            if (dir != null) {
                                File parentDir = file.getParentFile();
                                // Only files directly inside the app's download folder may be read
                                if (Objects.equals(
                                                parentDir != null ? parentDir.getCanonicalPath() : null,
                                                dir.getCanonicalPath())
                                        && file.length() <= max) {
                                    bytes = FilesKt.readBytes(file);
                                }
                            }
                        } else {
                            // Content URIs have no folder check; the stream is read to the end
                            // first and then dropped if it is larger than max.
                            InputStream input =
                                    context.getContentResolver().openInputStream(Uri.parse(source));
                            if (input != null) {
                                byte[] content;
                                try (InputStream stream = input) {
                                    byte[] all = ByteStreamsKt.readBytes(stream);
                                    // For example, with max 1024 a 2000-byte stream answers null,
                                    // while exactly 1024 bytes is kept.
                                    content = all.length > max ? null : all;
                                }
                                bytes = content;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
                result.success(bytes);
                return;
            // Builds a list of id, name, size and modified maps from MediaStore (Q and later) and
            // then from the app's Downloads folder, in that order.
            case "listDownloads":
                DownloadsStore store = (DownloadsStore) activity.downloadHelper.getValue();
                // The suffix defaults to ".json" when the argument is not a string.
                String extension = arguments instanceof String ? (String) arguments : ".json";
                Context storeContext = store.context;
                ArrayList<Object> downloads = new ArrayList<>();
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Uri collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                        // The SQL LIKE pattern is "%" plus the suffix and returns the newest rows
                        // first; the file results added below are not sorted.
                        Cursor found =
                                storeContext.getContentResolver()
                                        .query(
                                                collection,
                                                new String[] {"_id", "_display_name", "_size", "date_modified"},
                                                "_display_name LIKE ?",
                                                new String[] {"%".concat(extension)},
                                                "date_modified DESC");
                        if (found != null) {
                            try (Cursor rows = found) {
                                while (rows.moveToNext()) {
                                    // MediaStore keeps date_modified in seconds, so it is
                                    // multiplied into milliseconds to match File.lastModified; for
                                    // example 1000 becomes 1000000.
                                    downloads.add(
                                            MapsKt.mapOf(
                                                    new Pair(
                                                            "id",
                                                            ContentUris.withAppendedId(collection, rows.getLong(0))
                                                                    .toString()),
                                                    new Pair("name", rows.getString(1)),
                                                    new Pair("size", rows.getLong(2)),
                                                    new Pair("modified", rows.getLong(3) * 1000L)));
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
                // This part runs on every API level, including after a MediaStore failure, which
                // is silently ignored.
                File downloadDir = storeContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                if (downloadDir != null) {
                    File[] files = downloadDir.listFiles();
                    if (files != null) {
                        ArrayList<File> matched = new ArrayList<>();
                        for (File file : files) {
                            // Case-insensitive suffix match on the extension
                            if (file.isFile()
                                    && file.getName()
                                            .regionMatches(
                                                    true,
                                                    file.getName().length() - extension.length(),
                                                    extension,
                                                    0,
                                                    extension.length())) {
                                matched.add(file);
                            }
                        }
                        // With the default suffix, "a.JSON" matches (offset 6 minus 5 is 1,
                        // compared ignoring case); a name shorter than the suffix gives a negative
                        // offset, and regionMatches returns false for it.
                        for (File file : matched) {
                            downloads.add(
                                    MapsKt.mapOf(
                                            new Pair("id", file.getAbsolutePath()),
                                            new Pair("name", file.getName()),
                                            new Pair("size", file.length()),
                                            new Pair("modified", file.lastModified())));
                        }
                    }
                }
                // Can answer an empty list if neither source gives any results.
                result.success(downloads);
                return;
            // Hands over the launch link only once.
            case "initialLink":
                result.success(activity.initialLink);
                // Clearing after the answer means any later call answers null, so the same link is
                // not handled twice.
                activity.initialLink = null;
                return;
            default:
                break;
        }
        result.notImplemented();
    }
}
