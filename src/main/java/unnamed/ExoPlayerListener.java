package unnamed;

/** The controller's analytics listener on its engine; it adds and removes it with the player. */
public final class ExoPlayerListener {
    public final ExoPlayerController controller;

    public ExoPlayerListener(ExoPlayerController controller) {
        this.controller = controller;
    }
}
