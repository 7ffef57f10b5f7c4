/*
 * Inserts a SurfaceView into an activity's content view and hands its surface to listeners through
 * the SurfaceHolder callbacks. Without a secondary output, surfaceCreated acquires a handle
 * through NativeSurface.acquire and reports it to primaryOutput. With a secondary output, the
 * surface and a subtitle overlay go to secondaryOutput and primaryOutput is told 1. releaseSurface
 * reports handle 0 to the listeners, and on the native path it also schedules the handle's release
 * on the main looper.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Collections;

public final class SurfaceViewOutput implements SurfaceHolder.Callback {
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Each constructor call takes this static counter and advances it by one to form the
     * instance's instanceId.
     */
    public static long nextInstanceId = 1099511627776L;
    public SurfaceView surfaceView;
    public FrameLayout frameLayout;
    public SubtitleOverlayView overlayView;
    public final SurfaceListener primaryOutput;
    public final SurfaceListener secondaryOutput;
    public final long instanceId;
    /**
     * 0 means no surface is held and 1 marks a surface handed to secondaryOutput. Any other value
     * came from NativeSurface.acquire.
     */
    public long surfaceHandle;
    public int offsetX;
    public int offsetY;
    public int width;
    public int height;

    public SurfaceViewOutput(SurfaceListener primaryOutput, Activity activity, SurfaceListener secondaryOutput) {
        this.instanceId = nextInstanceId++;
        this.surfaceHandle = 0L;
        this.offsetX = 0;
        this.offsetY = 0;
        this.width = 0;
        this.height = 0;
        this.primaryOutput = primaryOutput;
        this.secondaryOutput = secondaryOutput;
        attachToActivity(activity);
    }

    public final void attachToActivity(Activity activity) {
        // Does nothing when activity is null, a view is already attached, or the content view is
        // missing, so repeated calls add at most one view.
        if (activity != null && surfaceView == null) {
            ViewGroup contentView = activity.findViewById(android.R.id.content);
            if (contentView != null) {
                surfaceView = new SurfaceView(activity);
                surfaceView.getHolder().addCallback(this);
                surfaceView.setFocusable(false);
                surfaceView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

                if (secondaryOutput == null) {
                    // Index 0 makes this view the first child, so content views added later draw
                    // over it.
                    contentView.addView(surfaceView, 0, buildLayoutParams());
                } else {
                    // With a secondary output, the surface and the subtitle overlay both fill a
                    // FrameLayout (-1 is MATCH_PARENT), with the overlay on top. That frame is the
                    // view inserted into the content view.
                    frameLayout = new FrameLayout(activity);
                    frameLayout.setFocusable(false);
                    frameLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                    frameLayout.addView(surfaceView, new FrameLayout.LayoutParams(-1, -1));
                    SubtitleOverlayView subtitleView = new SubtitleOverlayView(activity, null);
                    subtitleView.cues = Collections.emptyList();
                    subtitleView.style = CaptionStyle.DEFAULT;
                    subtitleView.textSizeFraction = 0.0533f;
                    subtitleView.bottomPaddingFraction = 0.08f;
                    subtitleView.applyEmbeddedStyles = true;
                    subtitleView.applyEmbeddedFontSizes = true;
                    SubtitleCanvas subtitleViewImpl = new SubtitleCanvas(activity, 0);
                    subtitleView.output = subtitleViewImpl;
                    subtitleView.innerView = subtitleViewImpl;
                    subtitleView.addView(subtitleViewImpl);
                    subtitleView.viewType = 1;
                    overlayView = subtitleView;
                    subtitleView.setFocusable(false);
                    frameLayout.addView(overlayView, new FrameLayout.LayoutParams(-1, -1));
                    contentView.addView(frameLayout, 0, buildLayoutParams());
                }
            }
        }
    }

    public final void detachFromActivity() {
        View root;
        if (surfaceView == null) {
            return;
        }
        // Removes the outermost view that attachToActivity inserted, then unregisters the callback
        // and clears the references. The surface is released last, so the listeners are told it is
        // gone.
        if (frameLayout != null) {
            root = frameLayout;
        } else {
            root = surfaceView;
        }
        ViewGroup parent = (ViewGroup) root.getParent();
        if (parent != null) {
            parent.removeView(root);
        }
        surfaceView.getHolder().removeCallback(this);
        surfaceView = null;
        frameLayout = null;
        overlayView = null;
        releaseSurface();
    }

    public final FrameLayout.LayoutParams buildLayoutParams() {
        FrameLayout.LayoutParams lp;
        if (width <= 0) {
            // No size yet: keep a 1x1 view just off screen
            lp = new FrameLayout.LayoutParams(1, 1);
            lp.leftMargin = -2;
            lp.topMargin = -2;
        } else {
            lp = new FrameLayout.LayoutParams(width, height);
            lp.leftMargin = offsetX;
            lp.topMargin = offsetY;
        }
        return lp;
    }

    public final void releaseSurface() {
        long handle = surfaceHandle;
        // Returning when nothing is held means that repeated calls, such as surfaceDestroyed
        // followed by detachFromActivity, notify the listeners only once. The handle is zeroed
        // before any listener is called.
        if (handle == 0L) {
            return;
        }
        surfaceHandle = 0L;
        if (secondaryOutput != null) {
            secondaryOutput.setSurface(null, null);
            primaryOutput.onSurfaceUpdated(0, 0, instanceId, 0L);
        } else {
            primaryOutput.onSurfaceUpdated(0, 0, instanceId, 0L);
            // The native handle is freed by SurfaceReleaseTask 5000 ms later on the main looper,
            // after primaryOutput has already been told 0.
            Runnable releaseRunnable = new SurfaceReleaseTask(handle, 0);
            MAIN_HANDLER.postDelayed(releaseRunnable, 5000L);
        }
    }

    /**
     * Size and format changes are ignored; listeners only hear about creation and release.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.i("SurfaceViewOutput", "surfaceCreated");
        // Releasing first drops any handle from an earlier surface before the new surface replaces
        // it.
        releaseSurface();
        if (secondaryOutput != null) {
            secondaryOutput.setSurface(holder.getSurface(), overlayView);
            surfaceHandle = 1L;
            primaryOutput.onSurfaceUpdated(0, 0, instanceId, 1L);
        } else {
            surfaceHandle = NativeSurface.acquire(holder.getSurface());
            primaryOutput.onSurfaceUpdated(0, 0, instanceId, surfaceHandle);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i("SurfaceViewOutput", "surfaceDestroyed");
        releaseSurface();
    }
}
