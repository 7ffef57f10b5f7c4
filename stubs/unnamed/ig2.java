// Stand-in for ExoPlayer's track group: the formats of one group and its track type (1 audio, 2 video, 3 text).
package unnamed;

public final class ig2 {
    public final int type;
    public final Format[] formats;

    public ig2(int type, Format... formats) {
        this.type = type;
        this.formats = formats;
    }
}
