package unnamed;

import android.view.Surface;

import java.util.HashMap;

/**
 * Joins a {@link SurfaceViewOutput} in overlay mode to one player id of the player channel: the
 * surface and subtitle overlay go into the maps that create reads, and to the id's controller
 * when it already exists.
 */
public final class PlayerSurfaceTarget implements SurfaceListener {
    public final PlayerPlugin plugin;
    public final long playerId;

    public PlayerSurfaceTarget(PlayerPlugin plugin, long playerId) {
        this.plugin = plugin;
        this.playerId = playerId;
    }

    @Override
    public void onSurfaceUpdated(int x, int y, long instanceId, long surfaceHandle) {
    }

    @Override
    public void setSurface(Surface surface, SubtitleOverlayView subtitleView) {
        ((HashMap) plugin.fourth).put(playerId, surface);
        ((HashMap) plugin.fifth).put(playerId, subtitleView);
        ExoPlayerController controller = (ExoPlayerController) ((HashMap) plugin.third).get(playerId);
        if (controller != null) {
            controller.setVideoSurface(surface, subtitleView);
        }
    }
}
