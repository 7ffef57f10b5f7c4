// Stand-in for Media3's caption style: the default style the subtitle overlay is given.
package unnamed;

public final class CaptionStyle {
    public static final CaptionStyle DEFAULT = new CaptionStyle();
}
