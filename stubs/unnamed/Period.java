// Stand-in for ExoPlayer's timeline period.
package unnamed;

public final class Period {
    public Object uid;
    public long durationUs = Util.TIME_UNSET;
}
