package unnamed;

import android.view.Surface;

/** Receives what a {@link SurfaceViewOutput} makes: its surface handle, or its surface and subtitle overlay. */
public interface SurfaceListener {
    void onSurfaceUpdated(int x, int y, long instanceId, long surfaceHandle);

    void setSurface(Surface surface, SubtitleOverlayView subtitleView);
}
