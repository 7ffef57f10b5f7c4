// Stand-in for ExoPlayer's track group: the formats of one group and its track type (1 audio, 2 video, 3 text).
package unnamed;

public final class TrackGroup {
    public final int type;
    public final Format[] formats;

    public TrackGroup(int type, Format... formats) {
        this.type = type;
        this.formats = formats;
    }
}
