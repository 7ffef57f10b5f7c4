/*
 * Routes one channel message to a single WebViewApi setter or getter, selected by an operation
 * number fixed at construction, and hands the reply list to the callback. Each message is a list:
 * element 0 is the WebSettings to act on and, for setters, element 1 is the new value. A
 * successful call replies with a one-element list, holding null for setters or the user-agent
 * string for operation 13. Any throwable raised inside the switch becomes the three-element list
 * built by WebViewApi.wrapError.
 */
package unnamed;

import android.webkit.WebSettings;

import java.util.Collections;
import java.util.List;

/**
 * The handler of one WebSettings channel, by operation number (the channel names in
 * HybridCommonUtils.setUpWebSettingsChannels). Each message is [settings, value]; the reply is
 * [result] or the error list.
 */
public final class WebSettingsHandler implements ChannelMessageHandler {
    public final WebViewApi api;
    /**
     * Operations 0 to 15 select the cases below; every other number falls to
     * setSupportMultipleWindows.
     */
    public final int operation;

    public WebSettingsHandler(WebViewApi api, int operation) {
        this.api = api;
        this.operation = operation;
    }

    @Override
    public void invoke(Object arg, ResultCallback resultCallback) {
        // The cast and the read of index 0 run before the try, so a malformed message throws to
        // the caller instead of producing an error reply.
        List args = (List) arg;
        WebSettings settings = (WebSettings) args.get(0);
        List reply;
        try {
            Object result = null;
            switch (operation) {
                // A value of the wrong type, or a null Boolean being unboxed, throws inside the
                // try and so becomes an error reply.
                case 0 -> api.setDomStorageEnabled(settings, (Boolean) args.get(1));
                case 1 -> api.setJavaScriptEnabled(settings, (Boolean) args.get(1));
                case 2 -> api.setUserAgentString(settings, (String) args.get(1));
                case 3 -> api.setMediaPlaybackRequiresUserGesture(settings, (Boolean) args.get(1));
                case 4 -> api.setSupportZoom(settings, (Boolean) args.get(1));
                case 5 -> api.setLoadWithOverviewMode(settings, (Boolean) args.get(1));
                case 6 -> api.setUseWideViewPort(settings, (Boolean) args.get(1));
                case 7 -> api.setDisplayZoomControls(settings, (Boolean) args.get(1));
                case 8 -> api.setBuiltInZoomControls(settings, (Boolean) args.get(1));
                case 9 -> api.setAllowFileAccess(settings, (Boolean) args.get(1));
                case 10 -> api.setAllowContentAccess(settings, (Boolean) args.get(1));
                case 11 -> api.setGeolocationEnabled(settings, (Boolean) args.get(1));
                // Channel integers arrive as Long, and WebViewApi narrows them to int.
                case 12 -> api.setTextZoom(settings, (Long) args.get(1));
                case 13 -> result = api.getUserAgentString(settings);
                case 14 -> api.setMixedContentMode(settings, (Long) args.get(1));
                case 15 -> api.setJavaScriptCanOpenWindowsAutomatically(settings, (Boolean) args.get(1));
                default -> api.setSupportMultipleWindows(settings, (Boolean) args.get(1));
            }
            // Collections.singletonList accepts null, so every setter replies with [null].
            reply = Collections.singletonList(result);
        } catch (Throwable error) {
            reply = WebViewApi.wrapError(error);
        }
        resultCallback.onResult(reply);
    }
}
