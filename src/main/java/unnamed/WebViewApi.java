/*
 * Forwards each channel operation to the matching method of an Android ClientCertRequest or
 * WebSettings, and builds the error reply that handlers send when an operation throws.
 * WebSettingsHandler holds one instance and calls it inside its try block, so an exception from
 * the Android call reaches wrapError. The methods are public and non-final, so a subclass can
 * replace any operation. The registrar is only stored here.
 */
package unnamed;

import android.util.Log;
import android.webkit.ClientCertRequest;
import android.webkit.WebSettings;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

/**
 * The web-view api that the channel handlers ClientCertRequestHandler and WebSettingsHandler call: each operation applies one message to
 * the Android object it names. Its registrar gives the channels their codec; a caller may
 * override operations.
 */
public class WebViewApi {
    /**
     * None of this class's methods read the registrar.
     */
    public final WebViewRegistrar registrar;

    public WebViewApi(WebViewRegistrar registrar) {
        this.registrar = registrar;
    }

    /** The reply for a failed operation: [code, message, details]. */
    static List wrapError(Throwable error) {
        // An ApiError supplies its own code, message and details. Any other throwable is reported
        // by its simple class name (for example "IllegalStateException"), its toString, and a
        // details string with the cause and the stack trace.
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            return Arrays.asList(apiError.code, apiError.message, apiError.details);
        }
        // String concatenation prints the cause as "null" when the throwable has none.
        return Arrays.asList(error.getClass().getSimpleName(), error.toString(),
                "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error));
    }

    public void cancel(ClientCertRequest request) {
        request.cancel();
    }

    public void ignore(ClientCertRequest request) {
        request.ignore();
    }

    public void proceed(ClientCertRequest request, PrivateKey privateKey, List<X509Certificate> chain) {
        // The platform call takes an array, so the chain list is copied into a new X509Certificate
        // array in list order; an empty list gives an empty array.
        request.proceed(privateKey, chain.toArray(new X509Certificate[0]));
    }

    public void setDomStorageEnabled(WebSettings settings, boolean flag) {
        settings.setDomStorageEnabled(flag);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(WebSettings settings, boolean flag) {
        settings.setJavaScriptCanOpenWindowsAutomatically(flag);
    }

    public void setSupportMultipleWindows(WebSettings settings, boolean support) {
        settings.setSupportMultipleWindows(support);
    }

    public void setJavaScriptEnabled(WebSettings settings, boolean flag) {
        settings.setJavaScriptEnabled(flag);
    }

    public void setUserAgentString(WebSettings settings, String userAgent) {
        settings.setUserAgentString(userAgent);
    }

    public void setMediaPlaybackRequiresUserGesture(WebSettings settings, boolean require) {
        settings.setMediaPlaybackRequiresUserGesture(require);
    }

    public void setSupportZoom(WebSettings settings, boolean support) {
        settings.setSupportZoom(support);
    }

    public void setLoadWithOverviewMode(WebSettings settings, boolean overview) {
        settings.setLoadWithOverviewMode(overview);
    }

    public void setUseWideViewPort(WebSettings settings, boolean use) {
        settings.setUseWideViewPort(use);
    }

    public void setDisplayZoomControls(WebSettings settings, boolean enabled) {
        settings.setDisplayZoomControls(enabled);
    }

    public void setBuiltInZoomControls(WebSettings settings, boolean enabled) {
        settings.setBuiltInZoomControls(enabled);
    }

    public void setAllowFileAccess(WebSettings settings, boolean enabled) {
        settings.setAllowFileAccess(enabled);
    }

    public void setAllowContentAccess(WebSettings settings, boolean enabled) {
        settings.setAllowContentAccess(enabled);
    }

    public void setGeolocationEnabled(WebSettings settings, boolean enabled) {
        settings.setGeolocationEnabled(enabled);
    }

    public void setTextZoom(WebSettings settings, long textZoom) {
        // The cast keeps only the low 32 bits of the channel's long, so a value outside int range
        // wraps instead of failing.
        settings.setTextZoom((int) textZoom);
    }

    public String getUserAgentString(WebSettings settings) {
        return settings.getUserAgentString();
    }

    public void setMixedContentMode(WebSettings settings, long mode) {
        // Uses the same long-to-int narrowing as setTextZoom before the mode reaches WebSettings.
        settings.setMixedContentMode((int) mode);
    }
}
