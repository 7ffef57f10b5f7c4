package unnamed;

/** The controller's analytics listener on its engine; it adds and removes it with the player. */
public final class ExoPlayerListener {
    public ExoPlayerListener(ExoPlayerController controller) {
    }
}
