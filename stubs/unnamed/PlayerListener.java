// Stand-in for ExoPlayer's Player.Listener: what the engine reports to the app.
package unnamed;

public interface PlayerListener {
    default void onCues(CueBatch cues) {}

    default void onTracksChanged(TrackInfo tracks) {}

    default void onVideoSizeChanged(FrameSize size) {}

    default void onPlayerError(PlayerError error) {}

    default void onRenderedFirstFrame() {}

    default void onPlayerStateChanged(int playbackState, boolean playWhenReady) {}

    default void onPlaybackStateChanged(int playbackState) {}

    /** Any other event: its flag and value (a volume change carries the Float). */
    default void onEvent(int eventFlag, Object event) {}
}
