/*
 * Drives MainActivity under Robolectric from a script of text commands, playing the Dart end of
 * its platform channels and printing a transcript. The activity is built lazily on the first line
 * that is not a leading launch line, so launch takes effect only before that point. Calls the app
 * makes outward are caught by handlers registered once per channel name and printed with a "<"
 * prefix. Replies to scripted calls print with "=" or "!", and each command ends by draining the
 * main looper.
 */
package com.dorlelix.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.MediaStoreProvider;
import unnamed.MethodResult;
import unnamed.PlatformChannel;
import unnamed.ReferrerClient;

/**
 * The app's start (README): launches MainActivity under Robolectric and plays the Dart side. Reads the
 * command file named by -Dcommands, one command a line, and prints every reply and every call the
 * app makes back. Lines: "CHANNEL METHOD [JSON-ARGUMENTS]" calls the app; "launch URI" (before the
 * first call) sets the launch intent's link; "intent URI" delivers a new intent; "pip true|false" a
 * picture-in-picture change; "lowMemory"; "trim LEVEL"; "referrer VALUE" sets the host's install
 * referrer; "wait MS" lets the main thread's clock run; "#" starts a comment.
 */
@RunWith(RobolectricTestRunner.class)
public class DartSide {
    @Test public void run() throws Exception {
        // Registers the media provider under the "media" authority before any activity exists, so
        // content URIs with that authority resolve to it during setup.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Intent launch = new Intent(Intent.ACTION_MAIN);
        ActivityController<MainActivity> controller = null;
        // Holds the channel names that already have a printing handler; HashSet.add returning
        // false prevents a second registration for the same name.
        Set<String> heard = new HashSet<>();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("commands", "src/test/resources/commands.txt")))) {
            // Splits into at most three words so that JSON arguments keep their spaces; for
            // example `app openUrl "a b"` gives [app, openUrl, "a b"].
            String[] words = line.trim().split("\\s+", 3);
            // A blank line trims and splits to a single empty word, which is skipped here.
            if (words[0].isEmpty() || words[0].startsWith("#")) continue;
            // Once the activity exists, a launch line falls through to the default branch and is
            // sent as a method call on a channel named launch.
            if (controller == null && words[0].equals("launch")) {
                launch = new Intent(Intent.ACTION_VIEW, Uri.parse(words[1]));
                continue;
            }
            // setup() takes the activity through create, start and resume, so the first command
            // meets a resumed activity.
            if (controller == null) controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
            MainActivity activity = controller.get();
            System.out.println("> " + line.trim());
            // The three event sinks and the current command word are the candidates, and only
            // names containing a slash are treated as channels, so words such as wait or pip never
            // get a handler.
            for (String channel : new String[] {"com.dorlelix/links", "com.dorlelix/pip", "com.dorlelix/memory", words[0]}) {
                if (channel.contains("/") && heard.add(channel)) {
                    // Answering success(null) lets the app's outgoing call complete.
                    new PlatformChannel(activity.getFlutterEngine().dartMessenger, channel).setMethodCallHandler((call, result) -> {
                        System.out.println("< " + channel + " " + call.method + " " + show(call.arguments));
                        result.success(null);
                    });
                }
            }
            switch (words[0]) {
                case "intent" -> controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(words[1])));
                case "pip" -> activity.onPictureInPictureModeChanged(Boolean.parseBoolean(words[1]), new Configuration());
                case "lowMemory" -> activity.onLowMemory();
                case "trim" -> activity.onTrimMemory(Integer.parseInt(words[1]));
                case "referrer" -> ReferrerClient.hostReferrer = words[1];
                case "wait" -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(words[1])));
                default -> {
                    // JSON is converted to plain maps, lists and boxed values before sending; a
                    // line with only two words sends null arguments.
                    Object arguments = words.length > 2 ? toJava(new JSONTokener(words[2]).nextValue()) : null;
                    CountDownLatch answered = new CountDownLatch(1);
                    new PlatformChannel(activity.getFlutterEngine().dartMessenger, words[0]).invoke(words[1], arguments, new MethodResult() {
                        @Override public void success(Object result) {
                            System.out.println("  = " + show(result));
                            answered.countDown();
                        }

                        @Override public void error(String code, String message, Object details) {
                            System.out.println("  ! error " + code + " " + message + " " + show(details));
                            answered.countDown();
                        }

                        @Override public void notImplemented() {
                            System.out.println("  ! not implemented");
                            answered.countDown();
                        }
                    });
                    // An answer may come from another thread through the main looper: wait up to 10 s for it.
                    for (int i = 0; i < 1000 && answered.getCount() > 0; i++) {
                        shadowOf(Looper.getMainLooper()).idle();
                        answered.await(10, TimeUnit.MILLISECONDS);
                    }
                }
            }
            // Runs any main-thread work the command queued before the next line is read, so that
            // output prints under this command.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * JSONObject.wrap turns maps and lists into printable JSON, while strings are quoted and
     * escaped; any \/ escapes are turned back into plain slashes so URIs stay readable.
     */
    private static String show(Object value) {
        Object json = JSONObject.wrap(value);
        return (json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json)).replace("\\/", "/");
    }

    /**
     * Converts JSONObject and JSONArray recursively into LinkedHashMap and ArrayList, keeping key
     * order. JSONObject.NULL becomes Java null, and strings, numbers and booleans pass through
     * unchanged.
     */
    private static Object toJava(Object json) throws Exception {
        if (json instanceof JSONObject object) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray array) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(toJava(array.get(i)));
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
