// Stand-in for ExoPlayer's playback exception: an error code, its cause and the failing format.
package unnamed;

public final class PlayerError extends Exception {
    public final int errorCode;
    public final Format format;

    public PlayerError(String message, Throwable cause, int errorCode, Format format) {
        super(message, cause);
        this.errorCode = errorCode;
        this.format = format;
    }

    public String getDetail() {
        return "code " + errorCode;
    }
}
