/*
 * Bundles several unrelated roles behind five untyped slots, first through fifth, whose contents
 * are fixed by whichever constructor built the instance. Each method casts the slots to the layout
 * of its matching constructor, so calling it on an instance built another way fails a cast or
 * reads null. The main role is a player method channel handler: built from a Context and a
 * messenger, it registers itself on a platform channel and keeps an ExoPlayerController per
 * numeric id, together with a Surface and a subtitle overlay per id. onMethodCall dispatches each
 * named call to that controller and answers it. Another role turns a parsed TTML tree into
 * subtitle data: the constructor sorts all event times once, and getCues builds image and text
 * cues for a given time. The remaining methods forward billing and referrer callbacks onto a
 * Handler or a new thread, cache customer info with a staleness check, post results to the main
 * thread and record diagnostics for purchase syncing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.view.Surface;

import com.google.common.collect.ImmutableList;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holder for several unrelated callbacks. The meaning of the five slots depends on the constructor
 * that was used. Built with a Context and a messenger, it is the handler of the player method
 * channel: it keeps one {@link ExoPlayerController} per player id, plus the Surface and the
 * subtitle target registered for each id.
 */
@SuppressWarnings({"UngroupedOverloads", "unchecked", "rawtypes", "CanBeFinal", "AssignmentUsedAsCondition", "WeakerAccess"})
public final class PlayerPlugin implements ObjectFactory, MethodCallHandler, BillingConnectionListener, Subtitle {
    // first and second are final, so only third, fourth and fifth can change after construction;
    // getDelegate relies on that to fill third on first use.
    public final Object first;
    public final Object second;
    public Object third;
    public Object fourth;
    public Object fifth;

    // Collects every event time in the tree into a TreeSet, so the array stored in second is
    // ascending and has no duplicates; getNextEventTimeIndex, getEventTime and getEventTimeCount depend on
    // that order.
    public PlayerPlugin(TtmlNode root, HashMap globalStyles, HashMap regions, HashMap images) {
        // The tree, regions and images are kept as given and read again on every getCues call, so
        // later changes to those maps show up in later cues.
        this.first = root;
        this.fourth = regions;
        this.fifth = images;
        // Only the global styles are wrapped read-only; getCues reads this slot as a plain Map.
        third = Collections.unmodifiableMap(globalStyles);
        TreeSet set = new TreeSet<>();
        int index = 0;
        root.collectEventTimes(set, false);
        // The array is sized from the set, so the loop below fills each slot exactly once; event
        // times 0, 1000000, 1000000 and 2500000 give a set of three and the array {0, 1000000,
        // 2500000}.
        long[] times = new long[set.size()];
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            times[index] = (Long) iterator.next();
            index++;
        }
        second = times;
    }

    public static final void postToMainThread(PlayerPlugin plugin, MainThreadCallback callback, WebRedemptionResult response) {
        // The task is built before the thread check so both paths deliver the same DeferredCall
        // with the same response.
        DeferredCall task = new DeferredCall(callback, 20, response);
        // Off the main thread the task is posted; on the main thread it is delivered at once,
        // inside this call.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            // fifth holds the main-looper Handler made by the constructor taking a BillingBackend;
            // when it is null, a fresh Handler on the main looper does the posting instead.
            Handler handler = (Handler) plugin.fifth;
            (handler == null ? new Handler(Looper.getMainLooper()) : handler).post(new DeferredCallRunnable(2, task));
            return;
        }
        task.deliver();
    }

    public static final void trackSyncPurchasesResult(PlayerPlugin plugin, PurchasesError error, Date startTime) {
        // fifth is the DiagnosticsTracker slot of the constructor taking a SyncResultBackend; with
        // no tracker nothing is recorded.
        DiagnosticsTracker tracker = (DiagnosticsTracker) plugin.fifth;
        if (tracker != null) {
            PurchasesErrorCode code;
            Integer errorCode;
            // errorCode stays null both when there is no error and when the error carries no code.
            if (error != null && (code = error.code) != null) {
                errorCode = code.getCode();
            } else {
                errorCode = null;
            }
            String message = error != null ? error.code.getDescription() : null;
            kotlin.Pair[] pairs = new kotlin.Pair[3];
            // The duration runs from startTime to the moment of tracking and is reported in whole
            // milliseconds.
            long elapsed = Durations.between(startTime, new Date());
            DiagnosticsEvent event = DiagnosticsEvent.SYNC_PURCHASES_RESULT;
            pairs[0] = new kotlin.Pair("error_code", errorCode);
            pairs[1] = new kotlin.Pair("error_message", message);
            Long responseTime = Durations.inWholeMilliseconds(elapsed);
            pairs[2] = new kotlin.Pair("response_time_millis", responseTime);
            // Pairs whose value is null are dropped before tracking, so on success only
            // response_time_millis is sent, since error_code and error_message are both null.
            tracker.track(event, MapUtils.withoutNullValues(kotlin.collections.MapsKt.mapOf(pairs)));
        }
    }

    public static void logError(Throwable error) {
        // The exception's simple class name, its message and the full stack trace go out as one
        // error entry.
        Log.e("WebChromeClientImpl",
                error.getClass().getSimpleName() + ", Message: " + error.getMessage() + ", Stacktrace: "
                + Log.getStackTraceString(error));
    }

    // Image cues are added first, then text cues in the key order of the TreeMap that collected
    // text per region.
    @Override
    public List getCues(long timeUs) {
        TtmlNode root = (TtmlNode) this.first;
        Map globalStyles = (Map) this.third;
        HashMap regions = (HashMap) this.fourth;
        HashMap images = (HashMap) this.fifth;
        ArrayList imageRegions = new ArrayList<>();
        // Each collected image pair holds a region key in first and an image key in second, as the
        // loop below reads them.
        root.collectImageRegions(timeUs, root.regionId, imageRegions);
        TreeMap regionOutputs = new TreeMap<>();
        // Text is collected per region into builders before styles are applied, so applyStyles
        // sees the same regionOutputs map.
        root.collectText(timeUs, false, root.regionId, regionOutputs);
        root.applyStyles(timeUs, globalStyles, regions, root.regionId, regionOutputs);
        ArrayList cues = new ArrayList<>();
        int size = imageRegions.size();
        int index = 0;
        while (index < size) {
            Object item = imageRegions.get(index);
            index++;
            Pair pair = (Pair) item;
            String encoded = (String) images.get(pair.second);
            // An image key with no encoded data in the images map produces no cue; the loop simply
            // moves on to the next pair.
            if (encoded == null) {
                continue;
            }
            // Base64 flag 0 is the default decoding mode; the decoded bytes are turned into a
            // Bitmap over their whole length.
            byte[] bytes = Base64.decode(encoded, 0);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // Image cues take position, line, anchor, size and vertical type from the region named
            // by the pair's first value.
            TtmlRegion region = (TtmlRegion) regions.get(pair.first);
            float position = region.position;
            float line = region.line;
            int lineAnchor = region.lineAnchor;
            float width = region.width;
            float height = region.height;
            int verticalType = region.verticalType;
            // -Float.MAX_VALUE and Integer.MIN_VALUE (unset) are passed to the cue constructor the
            // same way for every image cue.
            cues.add(new CueItem(null, null, null, bitmap, line, 0, lineAnchor, position, 0, Integer.MIN_VALUE, -Float.MAX_VALUE, width, height, false,
                    Color.BLACK, verticalType, 0.0F, 0));
        }
        // Each entry pairs a region key with the CueBuilder whose SpannableStringBuilder text is
        // normalised in place below.
        for (Map.Entry entry : (Set<Map.Entry>) regionOutputs.entrySet()) {
            TtmlRegion region = (TtmlRegion) regions.get(entry.getKey());
            CueBuilder cueBuilder = (CueBuilder) entry.getValue();
            SpannableStringBuilder text = (SpannableStringBuilder) cueBuilder.text;
            // Text under DeletedTextSpan spans is removed before whitespace is normalised, so gaps it leaves
            // behind are collapsed by the passes below.
            for (DeletedTextSpan span : text.getSpans(0, text.length(), DeletedTextSpan.class)) {
                text.replace(text.getSpanStart(span), text.getSpanEnd(span), "");
            }
            // Collapse runs of spaces into a single space
            for (int i = 0; i < text.length(); i++) {
                if (text.charAt(i) == ' ') {
                    int end;
                    // start is the first character after the space at i, and end moves past any
                    // further spaces; deleting count characters from i keeps one space, so "a   b"
                    // has count 2, loses indexes 1 and 2 and becomes "a b".
                    int start = end = i + 1;
                    for (; end < text.length() && text.charAt(end) == ' '; end++) {}
                    int count = end - start;
                    if (count > 0) {
                        text.delete(i, count + i);
                    }
                }
            }
            // After the collapse pass a leading run is at most one space, so removing a single
            // character is enough.
            if (text.length() > 0 && text.charAt(0) == ' ') {
                text.delete(0, 1);
            }
            // The bound of length minus one keeps next inside the text; each hit removes the one
            // space after a newline, so " a \n b " has become "a \nb " by the time this pass ends.
            for (int i = 0; i < text.length() - 1; i++) {
                if (text.charAt(i) == '\n') {
                    int next = i + 1;
                    if (text.charAt(next) == ' ') {
                        text.delete(next, i + 2);
                    }
                }
            }
            // Removes the single trailing space left after collapsing, turning "a \nb " into "a
            // \nb".
            if (text.length() > 0 && text.charAt(text.length() - 1) == ' ') {
                text.delete(text.length() - 1, text.length());
            }
            // Removes the one space before a newline, so "a \nb" becomes "a\nb"; together the
            // passes trim spaces around every line break.
            for (int i = 0; i < text.length() - 1; i++) {
                if (text.charAt(i) == ' ') {
                    int next = i + 1;
                    if (text.charAt(next) == '\n') {
                        text.delete(i, next);
                    }
                }
            }
            // Only one trailing newline is removed; a run of trailing newlines keeps all but the
            // last.
            if (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
                text.delete(text.length() - 1, text.length());
            }
            // Layout comes from the region after normalisation: line and line type, anchor,
            // position, width as size, text size and its type, and vertical type.
            float line = region.line;
            int lineType = region.lineType;
            cueBuilder.line = line;
            cueBuilder.lineType = lineType;
            cueBuilder.lineAnchor = region.lineAnchor;
            cueBuilder.position = region.position;
            cueBuilder.size = region.width;
            float textSize = region.textSize;
            int textSizeType = region.textSizeType;
            cueBuilder.textSize = textSize;
            cueBuilder.textSizeType = textSizeType;
            cueBuilder.verticalType = region.verticalType;
            // build is called once per region, so each region with collected text yields exactly
            // one cue.
            cues.add(cueBuilder.build());
        }
        return cues;
    }

    @Override
    public int getEventTimeCount() {
        // The count of distinct sorted event times collected by the TTML constructor.
        return ((long[]) second).length;
    }

    public synchronized CachedCustomerInfo getCached() {
        // third holds the CachedValue made by the constructor taking a CustomerInfoSource; the
        // lock is the same one isCacheStale takes.
        return (CachedCustomerInfo) ((CachedValue) third).value;
    }

    public MessageCodec getDelegate() {
        // third is null after the constructor taking a messenger, a Context and a
        // PurchasesCallback, so the codec is created on the first call and later calls return that
        // same instance.
        if (this.third == null) {
            this.third = new WebViewCodec(this);
        }
        return (WebViewCodec) this.third;
    }

    // Returns -1 when Util.binarySearchCeil gives an index equal to times.length, meaning no event time is left
    // for this lookup.
    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // Relies on the ascending, duplicate-free order the TTML constructor gives second.
        long[] times = (long[]) this.second;
        int index = Util.binarySearchCeil(times, timeUs, false);
        if (index < times.length) {
            return index;
        }
        return -1;
    }

    @Override
    public void onSetupFinished(BillingResult result) {
        // The five slots follow the constructor with five Object arguments; the setup result is
        // not handled on the caller's thread but handed to a StoreTask posted to the Handler in
        // first.
        Handler handler = (Handler) this.first;
        AtomicBoolean done = (AtomicBoolean) this.second;
        BillingSetupCallback callback = (BillingSetupCallback) this.third;
        BillingDisconnectListener listener = (BillingDisconnectListener) this.fourth;
        ArrayList pending = (ArrayList) this.fifth;
        handler.post(new StoreTask(done, result, callback, listener, pending, 1));
    }

    // Runs on the Handler thread for the same reason as onSetupFinished.
    @Override
    public void onServiceDisconnected() {
        Handler handler = (Handler) this.first;
        BillingDisconnectListener listener = (BillingDisconnectListener) this.fourth;
        AtomicBoolean done = (AtomicBoolean) this.second;
        BillingSetupCallback callback = (BillingSetupCallback) this.third;
        // Unlike onSetupFinished, the pending list in fifth is not passed on to the posted
        // runnable.
        handler.post(new StoreCallbackRunnable(listener, done, callback, 9));
    }

    // Each provider is resolved on every call, so every call builds a new WorkScheduler from the current
    // values. The scheduler lives in fifth and store and guard in third and fourth, matching the
    // constructor that takes them.
    @Override
    public Object get() {
        // Executor, backends, store and guard come from ValueProviders, while the scheduler comes
        // from the SchedulerProvider kept in fifth.
        Executor executor = (Executor) ((ValueProvider) first).get();
        SchedulerBackends backends = (SchedulerBackends) ((ValueProvider) second).get();
        BasicMessageChannel scheduler = (BasicMessageChannel) ((SchedulerProvider) fifth).get();
        SchedulerStore store = (SchedulerStore) ((ValueProvider) third).get();
        SchedulerStore guard = (SchedulerStore) ((ValueProvider) fourth).get();
        return new WorkScheduler(executor, backends, scheduler, store, guard);
    }

    public synchronized boolean isCacheStale(boolean isBackground) {
        // Uses the second and third slots of the constructor taking a CustomerInfoSource, together
        // with the UserIdentity in fourth.
        Date cachedAt = ((CachedValue) this.third).cachedAt;
        CacheClock clock = (CacheClock) this.second;
        int unused = CacheAge.readBeforeCheck;
        // Stale when the date check reports stale or the app user id stored in fifth differs from
        // the current one; that constructor leaves fifth null, so any non-null current id counts
        // as stale until an id is stored there.
        return CacheAge.isStale(cachedAt, isBackground, clock, CacheFreshness.DEFAULT) || !java.util.Objects.equals((String) fifth, ((UserIdentity) fourth).getAppUserId());
    }

    public void handleResponseCode(int code) {
        MethodResult callback = (MethodResult) this.fourth;
        ClientRef request = (ClientRef) this.third;
        StoreReviewHelper client = (StoreReviewHelper) this.second;
        AtomicBoolean done = (AtomicBoolean) this.first;
        // Any code other than 0 finishes at once with a null result and starts no worker thread.
        if (code != 0) {
            StoreReviewHelper.finishReferrer(done, client, request, callback, null);
            return;
        }
        ReferrerClient worker = (ReferrerClient) this.fifth;
        // For code 0 the ReferrerClient in fifth, the done flag, the client, the request and the
        // callback go to a StoreTask that runs on a new thread, so this method returns without
        // waiting for it.
        StoreTask task = new StoreTask(worker, done, client, request, callback, 2);
        new Thread(task).start();
    }

    public void runOnUiThread(Runnable runnable) {
        Context context = (Context) this.fourth;
        // An Activity context runs the runnable through its own runOnUiThread; any other context
        // posts it to a new main-looper Handler.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(runnable);
            return;
        }
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // index must be in [0, getEventTimeCount()).
    @Override
    public long getEventTime(int index) {
        // Same ascending array that getNextEventTimeIndex searches.
        return ((long[]) second)[index];
    }

    // Every call needs a numeric "id". Each branch that returns early replies first, and all other
    // paths reach the single success(null) at the end, so a call is answered exactly once.
    @Override
    public void onMethodCall(ChannelCall methodCall, MethodResult result) {
        // A missing id is the only case answered with an error; every other problem below still
        // ends in success.
        Number number = (Number) methodCall.argument("id");
        if (number == null) {
            result.error("no-id", "id fehlt", null);
            return;
        }
        // The id is turned into a long and boxed with Long.valueOf, so Integer and Long ids from
        // the channel find the same map entry.
        long longValue = number.longValue();
        HashMap players = (HashMap) this.third;
        if (methodCall.method.equals("create")) {
            // create does nothing for an id that already has a controller and still answers
            // success, so repeated creates keep the first controller.
            if (!players.containsKey(Long.valueOf(longValue))) {
                Boolean lowMemory = (Boolean) methodCall.argument("lowMemory");
                Boolean tile = (Boolean) methodCall.argument("tile");
                String userAgent = (String) methodCall.argument("userAgent");
                boolean debug = ExoPlayerController.hwDecoderLogEnabled;
                // lowMemory and tile default to false when missing, userAgent falls back to a
                // fixed string, and the controller gets this plugin as its last argument.
                ExoPlayerController exoPlayerController = new ExoPlayerController((Context) this.second, longValue, lowMemory != null && lowMemory.booleanValue(), tile != null && tile.booleanValue(), userAgent == null ? "libmpv" : userAgent, this);
                ((HashMap) this.third).put(Long.valueOf(longValue), exoPlayerController);
                // If a Surface is already registered for this id in fourth, it is attached at once
                // together with the subtitle overlay stored for the same id in fifth, which may be
                // null.
                Surface surface = (Surface) ((HashMap) this.fourth).get(Long.valueOf(longValue));
                if (surface != null) {
                    exoPlayerController.setVideoSurface(surface, (SubtitleOverlay) ((HashMap) this.fifth).get(Long.valueOf(longValue)));
                }
            }
            result.success(null);
            return;
        }
        // For every method other than create, an id without a controller is answered with success
        // and nothing happens.
        ExoPlayerController controller = (ExoPlayerController) players.get(Long.valueOf(longValue));
        if (controller == null) {
            result.success(null);
            return;
        }
        String method = methodCall.method;
        if ("seek".equals(method)) {
            Number position = (Number) methodCall.argument("position");
            if (position != null) {
                long positionMs = position.longValue();
                // Like the other player methods below, a released controller gets success without
                // the player being touched.
                if (controller.released) {
                    result.success(null);
                    return;
                } else {
                    PlaybackEngine player = controller.player;
                    // Negative positions clamp to 0 and the seek stays on the current media item;
                    // sendPosition(true) then reports the new position.
                    player.seekTo(Math.max(0L, positionMs), player.getCurrentMediaItemIndex());
                    controller.sendPosition(true);
                }
            }
        } else if ("setVolume".equals(method)) {
            Number volume = (Number) methodCall.argument("volume");
            if (volume != null) {
                double doubleValue = volume.doubleValue();
                if (controller.released) {
                    result.success(null);
                    return;
                } else {
                    // The value is clamped to [0, 1] before being stored on the controller, so 1.5
                    // becomes 1.0 and -0.2 becomes 0.0.
                    float newVolume = controller.playbackVolume = (float) Math.max(0.0d, Math.min(1.0d, doubleValue));
                    PlaybackEngine player = controller.player;
                    player.verifyApplicationThread();
                    float clamped = Util.constrainValue(newVolume, 0.0F, 1.0F);
                    // The playback thread message and the listener event are sent only when the
                    // volume actually changes, so repeating the same volume posts nothing.
                    if (player.volume != clamped) {
                        player.volume = clamped;
                        player.playbackThread.handler.sendMessage(32, clamped).send();
                        player.listenerSet.sendEvent(22, clamped);
                    }
                    // updatePassthrough runs on every accepted volume call, even when the player
                    // volume was already equal.
                    controller.updatePassthrough();
                }
            }
        } else if ("play".equals(method)) {
            PlaybackEngine player = controller.player;
            if (controller.released) {
                result.success(null);
                return;
            }
            // prepare is called only in state 1 and only when a source URL is set; state 4 first
            // seeks the current item to TIME_UNSET, then playback is set with true.
            if (player.getPlaybackState() == 1 && controller.sourceUrl != null) {
                player.prepare();
            }
            if (player.getPlaybackState() == 4) {
                player.seekTo(Util.TIME_UNSET, player.getCurrentMediaItemIndex());
            }
            player.verifyApplicationThread();
            player.setPlaybackState(1, true);
        } else if ("pause".equals(method)) {
            if (controller.released) {
                result.success(null);
                return;
            }
            PlaybackEngine player = controller.player;
            player.verifyApplicationThread();
            // pause sets the same state value as play but with false.
            player.setPlaybackState(1, false);
        } else if ("setRate".equals(method)) {
            Number rate = (Number) methodCall.argument("rate");
            if (rate != null) {
                double doubleValue = rate.doubleValue();
                // Zero and negative rates are ignored with success, like a released controller.
                if (controller.released || doubleValue <= 0.0d) {
                    result.success(null);
                    return;
                }
                PlaybackEngine player = controller.player;
                Object defaultParameters = PlaybackParameters.DEFAULT;
                PlaybackParameters playbackParameters = new PlaybackParameters((float) doubleValue);
                player.verifyApplicationThread();
                // Parameters equal to the current ones change nothing; otherwise the updated
                // playbackInfo is applied here right away while message 4 carries the parameters
                // to the playback thread, and pendingOperationAcks rises by one for that message.
                if (!player.playbackInfo.playbackParameters.equals(playbackParameters)) {
                    PlaybackSnapshot playbackInfo = player.playbackInfo.copyWithPlaybackParameters(playbackParameters);
                    player.pendingOperationAcks++;
                    player.playbackThread.handler.sendMessage(4, playbackParameters).send();
                    player.updatePlaybackInfo(playbackInfo, 0, false, 5, Util.TIME_UNSET, -1);
                }
            }
        } else if ("setTrack".equals(method)) {
            String type = (String) methodCall.argument("type");
            String track = (String) methodCall.argument("track");
            if (type != null && track != null) {
                PlaybackEngine player = controller.player;
                if (controller.released) {
                    result.success(null);
                    return;
                }
                int trackType;
                // audio maps to 1, video to 2 and subtitle to 3; any other type is answered with
                // success and leaves the track parameters untouched.
                switch (type) {
                    case "audio":
                        trackType = 1;
                        break;
                    case "video":
                        trackType = 2;
                        break;
                    case "subtitle":
                        trackType = 3;
                        break;
                    default:
                        trackType = -1;
                        break;
                }
                if (trackType == -1) {
                    result.success(null);
                    return;
                }
                if (Log.isLoggable("ExoCore", Log.DEBUG)) {
                    Log.d("ExoCore", controller.id + ": Spur " + type + " = " + track);
                }
                TrackParameters parameters = player.getTrackParameters();
                TrackParametersBuilder buildUpon = new TrackParametersBuilder(parameters);
                // While passthrough is active, picking "auto" or a specific audio track still
                // leaves audio disabled.
                final boolean disabled = trackType == 1 && controller.passthroughActive;
                if (trackType == 1) {
                    // keepAlive becomes true only for audio "no"; any other audio choice sets it
                    // back to false.
                    controller.keepAlive = "no".equals(track);
                }
                if ("no".equals(track)) {
                    // Keine Spur wählen, stattdessen Typ deaktivieren
                    buildUpon.clearOverridesOfType(trackType);
                    buildUpon.setTrackTypeDisabled(trackType, true);
                } else if ("auto".equals(track)) {
                    // Nur Override des Typs aufheben, natives auto wählen
                    buildUpon.clearOverridesOfType(trackType);
                    buildUpon.setTrackTypeDisabled(trackType, disabled);
                    // Gezielte Spur "groupIdx:trackIdx"
                } else {
                    // A track such as "2:0" selects group 2, track 0; "2" and "2:0:1" fail the
                    // split count and "a:0" fails parsing, and each of these is answered with
                    // success and changes nothing.
                    String[] split = track.split(":");
                    if (split.length != 2) {
                        result.success(null);
                        return;
                    }
                    int groupIndex;
                    int trackIndex;
                    try {
                        groupIndex = Integer.parseInt(split[0]);
                        trackIndex = Integer.parseInt(split[1]);
                    } catch (NumberFormatException unused) {
                        result.success(null);
                        return;
                    }
                    player.verifyApplicationThread();
                    List groups = player.playbackInfo.tracks.groups;
                    // The group index is checked against the player's current track groups, and
                    // the group must be of the requested type with trackIndex inside its length.
                    if (groupIndex < 0 || groupIndex >= groups.size()) {
                        result.success(null);
                        return;
                    }
                    TrackGroupInfo group = (TrackGroupInfo) groups.get(groupIndex);
                    if (group.trackGroup.type != trackType || trackIndex < 0 || trackIndex >= group.length) {
                        result.success(null);
                        return;
                    }
                    buildUpon.setTrackTypeDisabled(trackType, disabled);
                    TrackGroup trackGroup = group.trackGroup;
                    TrackSelectionOverride override = new TrackSelectionOverride(trackGroup, trackIndex);
                    TrackGroup overrideGroup = override.trackGroup;
                    // Overrides of the same type are cleared before the new one is put, so this
                    // path leaves at most one override per track type.
                    buildUpon.clearOverridesOfType(overrideGroup.type);
                    buildUpon.overrides.put(overrideGroup, override);
                }
                // The builder is applied as a whole, so clearing, disabling and the override land
                // together.
                player.setTrackParameters(new TrackParameters(buildUpon));
                if (trackType == 3) {
                    // Cues are cleared after every subtitle choice, including "no" and "auto".
                    controller.clearCues();
                }
            }
        } else if ("timeshift".equals(method)) {
            Map map = (Map) methodCall.argument("options");
            if (controller.released) {
                result.success(null);
                return;
            }
            DataSourceHolder streamConfig = controller.dataSourceHolder;
            // A null options map switches recording off; this only changes settings, which open
            // reads the next time a source starts.
            if (map == null) {
                streamConfig.enabled = false;
            } else {
                streamConfig.enabled = true;
                Object directory = map.get("directory");
                // A non-String directory means no directory, and non-Number values fall back to
                // the defaults: keepMs 60000, maxBytes 0, reserveBytes 0 and memoryBytes 33554432.
                streamConfig.directory = directory instanceof String ? new File((String) directory) : null;
                Object keepMs = map.get("keepMs");
                streamConfig.keepMs = keepMs instanceof Number ? ((Number) keepMs).longValue() : 60000;
                Object maxBytes = map.get("maxBytes");
                streamConfig.maxBytes = maxBytes instanceof Number ? ((Number) maxBytes).longValue() : 0L;
                Object reserveBytes = map.get("reserveBytes");
                streamConfig.reserveBytes = reserveBytes instanceof Number ? ((Number) reserveBytes).longValue() : 0L;
                Object memoryBytes = map.get("memoryBytes");
                streamConfig.memoryBytes = memoryBytes instanceof Number ? ((Number) memoryBytes).longValue() : 33554432L;
            }
        } else {
            if ("timeshiftState".equals(method)) {
                HashMap stateMap;
                // The reply is null for a released controller, with no source, and for every case
                // below that cannot give a window.
                if (!controller.released && controller.sourceUrl != null) {
                    DataSourceHolder streamConfig = controller.dataSourceHolder;
                    PlaybackEngine player = controller.player;
                    Long zero = 0L;
                    // Lokale Aufnahme: Fenster aus dem Cache gerechnet
                    StreamRecorder streamRecorder = streamConfig.recorder;
                    stateMap = new HashMap<>();
                    if (streamRecorder != null) {
                        CacheBuffer cacheBuffer = streamRecorder.buffer;
                        long startUs = cacheBuffer.startTimeUs();
                        long endUs;
                        synchronized (cacheBuffer) {
                            endUs = cacheBuffer.newestChunk.endTimeUs;
                        }
                        int state;
                        synchronized (cacheBuffer) {
                            state = cacheBuffer.state;
                        }
                        // The buffer's window is used only when its state is 1 and both ends are
                        // non-negative; each field is read under the buffer's lock on its own.
                        if (state != 1 || startUs < 0L || endUs < 0L) {
                            stateMap = null;
                        } else {
                            // Buffer times are in microseconds and are divided down to
                            // milliseconds, so a startUs of 5000000 is reported as 5000.
                            stateMap.put("start", startUs / 1000L);
                            stateMap.put("end", endUs / 1000L);
                            stateMap.put("position", player.getCurrentPosition());
                            long totalBytes;
                            synchronized (cacheBuffer) {
                                totalBytes = cacheBuffer.totalBytes;
                            }
                            stateMap.put("bytes", totalBytes);
                            long writtenBytes;
                            synchronized (cacheBuffer) {
                                writtenBytes = cacheBuffer.writtenBytes;
                            }
                            stateMap.put("written", writtenBytes);
                            stateMap.put("disk", cacheBuffer.directory != null);
                        }
                    } else if (!player.isCurrentMediaItemLive()) {
                        stateMap = null;
                    } else {
                        Timeline timeline = player.getCurrentTimeline();
                        if (timeline.isEmpty() || !timeline.getWindow(player.getCurrentMediaItemIndex(), player.window, 0L).isSeekable) {
                            stateMap = null;
                        } else {
                            Timeline currentTimeline = player.getCurrentTimeline();
                            if (currentTimeline.isEmpty()) {
                                stateMap = null;
                            } else {
                                long durationMs = Util.usToMs(currentTimeline.getWindow(player.getCurrentMediaItemIndex(), new TimelineWindow(), 0L).durationUs);
                                // An unset or non-positive duration gives null rather than an
                                // empty window.
                                if (durationMs == Util.TIME_UNSET || durationMs <= 0L) {
                                    stateMap = null;
                                } else {
                                    stateMap.put("start", zero);
                                    stateMap.put("end", durationMs);
                                    stateMap.put("position", player.getCurrentPosition());
                                    stateMap.put("bytes", zero);
                                    stateMap.put("written", zero);
                                    stateMap.put("disk", Boolean.FALSE);
                                }
                            }
                        }
                    }
                } else {
                    stateMap = null;
                }
                result.success(stateMap);
                return;
            } else if ("stop".equals(method)) {
                if (controller.released) {
                    result.success(null);
                    return;
                } else {
                    // Clearing sourceUrl here means a later play call will not prepare the player
                    // until open sets a new URL.
                    controller.sourceUrl = null;
                    controller.prepared = false;
                    PlaybackEngine player = controller.player;
                    player.verifyApplicationThread();
                    player.stop(null);
                    Object emptyCues = CueBatch.EMPTY;
                    ImmutableList emptyList = ImmutableList.of();
                    long positionUs = player.playbackInfo.positionUs;
                    new CueBatch(emptyList);
                    // Alle Medienelemente aus der Playlist entfernen
                    PlaybackEngine playlistPlayer = controller.player;
                    ArrayList holders = playlistPlayer.mediaSources;
                    playlistPlayer.verifyApplicationThread();
                    int size = holders.size();
                    // count is the full playlist size, so every media source from index 0 up is
                    // removed.
                    int count = Math.min(Integer.MAX_VALUE, size);
                    if (size > 0 && count != 0) {
                        PlaybackSnapshot oldInfo = playlistPlayer.playbackInfo;
                        int windowIndex = playlistPlayer.getCurrentWindowIndex(oldInfo);
                        long positionMs = playlistPlayer.getContentPositionMs(oldInfo);
                        Timeline oldTimeline = oldInfo.timeline;
                        playlistPlayer.pendingOperationAcks++;
                        // Removal runs from the end so the indexes still to be removed are not
                        // shifted by earlier removals.
                        for (int index = count - 1; index >= 0; index--) {
                            holders.remove(index);
                        }
                        ShuffleOrder shuffleOrder = playlistPlayer.shuffleOrder;
                        int[] oldOrder = shuffleOrder.order;
                        int[] newOrder = new int[oldOrder.length - count];
                        int removed = 0;
                        // Shuffle entries below count are dropped and the rest move down by count;
                        // with order {2, 0, 1} and count 3 every entry is dropped and the new
                        // order is empty.
                        for (int index = 0; index < oldOrder.length; index++) {
                            int value = oldOrder[index];
                            if (value >= 0 && value < count) {
                                removed++;
                            } else {
                                int target = index - removed;
                                if (value >= 0) {
                                    value -= count;
                                }
                                newOrder[target] = value;
                            }
                        }
                        // The new shuffle order draws its Random seed from the old order's
                        // generator.
                        long seed = shuffleOrder.random.nextLong();
                        Random random = new Random(seed);
                        playlistPlayer.shuffleOrder = new ShuffleOrder(newOrder, random);
                        ArrayList newHolders = playlistPlayer.mediaSources;
                        ShuffleOrder newShuffleOrder = playlistPlayer.shuffleOrder;
                        PlaylistTimeline newTimeline = new PlaylistTimeline(newHolders, newShuffleOrder);
                        Pair pair;
                        // When both timelines have content, the old period is looked up in the new
                        // timeline and, if missing, the next matching window's default position is
                        // used; otherwise an emptied timeline gets index -1 and TIME_UNSET.
                        if (!oldTimeline.isEmpty() && !newTimeline.isEmpty()) {
                            pair = oldTimeline.getPeriodPosition(playlistPlayer.window, playlistPlayer.period, windowIndex, Util.msToUs(positionMs));
                            Object periodUid = pair.first;
                            if (newTimeline.indexOfPeriod(periodUid) == -1) {
                                int newWindowIndex = PlaybackThread.resolveSubsequentPeriod(playlistPlayer.window, playlistPlayer.period, 0, false, periodUid, oldTimeline, newTimeline);
                                if (newWindowIndex != -1) {
                                    TimelineWindow window = playlistPlayer.window;
                                    newTimeline.getWindow(newWindowIndex, window, 0L);
                                    pair = playlistPlayer.getPeriodPositionUs(newTimeline, newWindowIndex, Util.usToMs(window.defaultPositionUs));
                                } else {
                                    pair = playlistPlayer.getPeriodPositionUs(newTimeline, -1, Util.TIME_UNSET);
                                }
                            }
                        } else {
                            boolean emptied = !oldTimeline.isEmpty() && newTimeline.isEmpty();
                            pair = playlistPlayer.getPeriodPositionUs(newTimeline, emptied ? -1 : windowIndex, emptied ? Util.TIME_UNSET : positionMs);
                        }
                        PlaybackSnapshot newInfo = playlistPlayer.maskTimeline(oldInfo, newTimeline, pair);
                        int playbackState = newInfo.playbackState;
                        // If the current window was among the removed items and no later period
                        // resolves, the masked state is forced to 4 unless it was already 1 or 4.
                        if (playbackState != 1 && playbackState != 4 && windowIndex >= 0 && windowIndex < count) {
                            Object oldPeriodUid = oldInfo.periodId.periodUid;
                            if (PlaybackThread.resolveSubsequentPeriod(playlistPlayer.window, playlistPlayer.period, 0, false, oldPeriodUid, oldTimeline, newTimeline) == -1) {
                                newInfo = PlaybackEngine.maskPlaybackState(newInfo, 4);
                            }
                        }
                        PlaybackThread internalPlayer = playlistPlayer.playbackThread;
                        ShuffleOrder currentShuffleOrder = playlistPlayer.shuffleOrder;
                        TaskHandler handler = internalPlayer.handler;
                        HandlerMessage message = TaskHandler.obtain();
                        // Message 20 carries the removed range 0 to count and the current shuffle
                        // order to the playback thread.
                        message.message = handler.handler.obtainMessage(20, 0, count, currentShuffleOrder);
                        message.send();
                        // The flag passed as third argument is true when the masked period differs
                        // from the period currently in playbackInfo.
                        playlistPlayer.updatePlaybackInfo(newInfo, 0, !newInfo.periodId.periodUid.equals(playlistPlayer.playbackInfo.periodId.periodUid), 4, playlistPlayer.positionUs(newInfo), -1);
                    }
                    DataSourceHolder streamConfig = controller.dataSourceHolder;
                    StreamRecorder recorder = streamConfig.recorder;
                    // The recorder is detached from the holder before it is stopped, so the field
                    // never points at a stopped recorder.
                    streamConfig.recorder = null;
                    if (recorder != null) {
                        recorder.stop();
                    }
                    controller.clearCues();
                    controller.sendPlayerState();
                }
            } else if ("dispose".equals(method)) {
                // After release the id is removed, so later calls for it get plain success and a
                // new create builds a fresh controller.
                controller.release();
                ((HashMap) this.third).remove(Long.valueOf(longValue));
            } else if (!"open".equals(method)) {
                // Unknown methods are the only ones answered with notImplemented; the return skips
                // the final success.
                result.notImplemented();
                return;
            } else {
                String url = (String) methodCall.argument("url");
                Map headers = (Map) methodCall.argument("headers");
                Number start = (Number) methodCall.argument("start");
                Boolean play = (Boolean) methodCall.argument("play");
                // Without a url, open does nothing and still answers success; start defaults to 0
                // and play to true.
                if (url != null) {
                    long startMs = start == null ? 0L : start.longValue();
                    boolean autoPlay = play == null || play.booleanValue();
                    if (controller.released) {
                        result.success(null);
                        return;
                    }
                    controller.sourceUrl = url;
                    controller.requestHeaders = headers == null ? new HashMap() : headers;
                    controller.mimeType = ExoPlayerController.guessMimeType(url);
                    controller.prepared = false;
                    controller.completed = false;
                    // The -1 values and zero counters reset what the controller tracks for the
                    // previous source, so the new one starts clean.
                    controller.lastPlaybackState = -1;
                    controller.firstFrameRendered = false;
                    controller.errorSent = false;
                    controller.lastReportedBuffer = -1L;
                    controller.lastReportedDuration = -1L;
                    controller.lastReportedPosition = -1L;
                    controller.lastBufferPercent = -1;
                    controller.bufferingSinceMs = 0L;
                    controller.stallCount = 0;
                    controller.clearCues();
                    controller.startElapsedMs = SystemClock.elapsedRealtime();
                    controller.keepAlive = false;
                    // Passthrough is active only when audio was playing and the volume is at or
                    // below 0; that flag then disables the audio track type below.
                    controller.passthroughActive = controller.audioPlaying && controller.playbackVolume <= 0.0f;
                    PlaybackEngine player = controller.player;
                    TrackParameters parameters = player.getTrackParameters();
                    TrackParametersBuilder parametersBuilder = new TrackParametersBuilder(parameters);
                    // All overrides are cleared and video and subtitle are enabled again, so track
                    // choices made for the previous source are lost.
                    parametersBuilder.clearOverrides();
                    parametersBuilder.setTrackTypeDisabled(2, false);
                    parametersBuilder.setTrackTypeDisabled(1, controller.passthroughActive);
                    parametersBuilder.setTrackTypeDisabled(3, false);
                    player.setTrackParameters(parametersBuilder.build());
                    // The request headers become the loader's default request properties, and the
                    // recorder below uses the same loader config.
                    controller.loaderConfig.setDefaultRequestProperties(controller.requestHeaders);
                    DataSourceHolder streamConfig = controller.dataSourceHolder;
                    StreamRecorder previousRecorder = streamConfig.recorder;
                    // The previous recorder is detached now but stopped only after prepareSource,
                    // at the end of this branch.
                    streamConfig.recorder = null;
                    RequestConfig loaderConfig = controller.loaderConfig;
                    long playerId = streamConfig.playerId;
                    // Aufnahme für Timeshift nur bei HTTP(S)-Quellen und Start am Anfang
                    if (streamConfig.enabled && startMs <= 0L) {
                        String lowerUrl = url.toLowerCase(Locale.ROOT);
                        if ((lowerUrl.startsWith("http://") || lowerUrl.startsWith("https://")) && ExoPlayerController.guessMimeType(url) == null) {
                            long limitBytes = streamConfig.memoryBytes;
                            File file;
                            if (streamConfig.directory != null) {
                                File directory = streamConfig.directory;
                                // Each recording gets its own subdirectory named from the player
                                // id and a counter that is increased first, so player 7's first is
                                // rec-7-1.
                                String name = "rec-" + playerId + "-" + ++streamConfig.recordingCount;
                                file = new File(directory, name);
                                if (file.mkdirs() || file.isDirectory()) {
                                    long usableSpace = file.getUsableSpace();
                                    // Space is the usable space minus the reserve, or unlimited
                                    // when usable space is 0, then capped by maxBytes if positive;
                                    // usable 200000000 with reserve 100000000 gives 100000000,
                                    // enough for disk, but a maxBytes of 50000000 drops below
                                    // 67108864, deletes the directory and falls back to memory.
                                    long availableBytes = usableSpace > 0L ? usableSpace - streamConfig.reserveBytes : Long.MAX_VALUE;
                                    long maxBytes = streamConfig.maxBytes;
                                    if (maxBytes > 0L) {
                                        availableBytes = Math.min(maxBytes, availableBytes);
                                    }
                                    if (availableBytes >= 67108864L) {
                                        // A disk recording is limited by the space left after the
                                        // checks; memory recordings keep memoryBytes as their
                                        // limit.
                                        limitBytes = availableBytes;
                                    } else {
                                        CacheBuffer.deleteRecursively(file);
                                        file = null;
                                    }
                                } else {
                                    file = null;
                                }
                            } else {
                                file = null;
                            }
                            // Disk recordings use chunks of 1048576 bytes, memory recordings
                            // chunks of 262144 bytes.
                            int chunkSize = file != null ? 1048576 : 262144;
                            // keepMs is turned into microseconds for the buffer, so the default
                            // 60000 ms becomes 60000000 us.
                            long keepUs = streamConfig.keepMs * 1000L;
                            CacheBuffer cacheBuffer = new CacheBuffer(file, chunkSize, keepUs, limitBytes);
                            Uri uri = Uri.parse(url);
                            long reserveBytes = streamConfig.reserveBytes;
                            StreamRecorder recorder = new StreamRecorder(loaderConfig, uri, cacheBuffer, file, reserveBytes);
                            streamConfig.recorder = recorder;
                            (recorder.worker = new Thread(recorder, "Finally-Aufnahme")).start();
                            if (Log.isLoggable("ExoCore", Log.DEBUG)) {
                                // The debug line shows the keep time in seconds and the limit in
                                // MiB by shifting the byte count right by 20.
                                Log.d("ExoCore",
                                        new StringBuilder().append(playerId).append(": Aufnahme ")
                                        .append(file != null ? "auf der Platte" : "im Arbeitsspeicher").append(", ")
                                        .append(streamConfig.keepMs / 1000L).append(" s, h\u00f6chstens ").append(limitBytes >> 20)
                                        .append(" MiB").toString());
                            }
                        }
                    }
                    controller.prepareSource(startMs, autoPlay);
                    // The old recorder stops only after the new source is prepared.
                    if (previousRecorder != null) {
                        previousRecorder.stop();
                    }
                }
            }
        }
        // Shared reply for every branch above that did not answer and return early.
        result.success(null);
    }

    public PlayerPlugin(Object first, Object second, Object third, Object fourth, Object fifth) {
        // Generic layout: each slot is stored as given, and the methods that use it decide its
        // meaning.
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    // The cache starts empty: its date is null.
    public PlayerPlugin(CustomerInfoSource source, UserIdentity identity) {
        // fifth is not set here and stays null, which isCacheStale compares with the current app
        // user id.
        CacheClock clock = new CacheClock(16);
        CachedValue cache = new CachedValue();
        cache.cachedAt = null;
        this.first = source;
        second = clock;
        third = cache;
        this.fourth = identity;
    }

    public PlayerPlugin(BillingBackend backend, PurchasesDispatcher dispatcher, PurchasesConfig config, UpdatesListener listener) {
        // The Handler is created once on the main looper and kept in fifth, where postToMainThread
        // picks it up.
        Handler handler = new Handler(Looper.getMainLooper());
        this.first = backend;
        this.second = dispatcher;
        this.third = config;
        this.fourth = listener;
        fifth = handler;
    }

    public PlayerPlugin(BinaryMessenger messenger, Context context, PurchasesCallback callback) {
        this.first = messenger;
        // The channel registry in second builds its objects through a factory on the same
        // messenger kept in first.
        ChannelObjectFactory factory = new ChannelObjectFactory(messenger);
        FactoryProvider provider = new FactoryProvider(2, factory);
        second = new ChannelRegistry(provider);
        // third stays null, so getDelegate creates the codec on first use.
        this.fourth = context;
        this.fifth = callback;
    }

    public PlayerPlugin(Map first, Map second, Map third, Map fourth, Map fifth) {
        // Each slot is stored exactly as passed; all five are typed as Map here.
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    public PlayerPlugin(ValueProvider executor, ValueProvider backends, SchedulerProvider scheduler, ValueProvider store, ValueProvider guard) {
        this.first = executor;
        this.second = backends;
        // The scheduler provider goes to fifth while store and guard take third and fourth, the
        // layout get reads.
        this.fifth = scheduler;
        this.third = store;
        this.fourth = guard;
    }

    public PlayerPlugin(Context context, BinaryMessenger messenger) {
        // third maps ids to controllers, fourth to Surfaces and fifth to subtitle overlays, all
        // with Long keys as onMethodCall uses them.
        this.third = new HashMap<>();
        this.fourth = new HashMap<>();
        this.fifth = new HashMap<>();
        this.second = context;
        PlatformChannel channel = new PlatformChannel(messenger, "com.dorlelix/exoplayer");
        this.first = channel;
        // The handler is registered last, after all maps and the context are set, so no call can
        // arrive before they exist.
        channel.setMethodCallHandler(this);
    }

    public PlayerPlugin(SyncResultBackend backend, PurchasesDispatcher dispatcher, DiagnosticsTracker tracker, SyncResultHelper helper, DiagnosticsTracker diagnostics) {
        this.first = backend;
        this.second = dispatcher;
        // third and fifth both hold a DiagnosticsTracker; trackSyncPurchasesResult reads only the
        // one in fifth.
        this.third = tracker;
        this.fourth = helper;
        this.fifth = diagnostics;
    }

    public PlayerPlugin() {
        // All five slots start as distinct empty HashMaps.
        first = new HashMap<>();
        second = new HashMap<>();
        third = new HashMap<>();
        fourth = new HashMap<>();
        fifth = new HashMap<>();
    }
}
