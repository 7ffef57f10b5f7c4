/*
 * Holds a playback speed and its rounded microseconds-per-millisecond rate, with equality and
 * hashing based on speed alone.
 */
package unnamed;

/** The playback speed, with the media microseconds that pass per real millisecond. */
public final class PlaybackParameters {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1.0f);
    public final float speed;
    public final int scaledUsPerMs;

    public PlaybackParameters(float speed) {
        this.speed = speed;
        // For example, speed 1.5 gives 1500, and speed 0.0004 rounds to 0.
        this.scaledUsPerMs = Math.round(speed * 1000f);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PlaybackParameters && ((PlaybackParameters) other).speed == speed;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(speed);
    }
}
