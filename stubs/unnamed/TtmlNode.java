// Stand-in for Media3's TTML node: an element (p, br, span, ...) or a text run, active from start to
// end (-9223372036854775807 = unbounded), with an optional region (inherited by children),
// style ids and image id. The subtitle asks the tree for its event times, the image regions, the
// text per region and the style spans over that text.
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public final class TtmlNode {
    public static final long UNSET = Util.TIME_UNSET;

    public final String tag;
    public final String text;
    public final long start;
    public final long end;
    public final String[] styleIds;
    public final String regionId;
    public final String imageId;
    public final List<TtmlNode> children = new ArrayList<>();
    private final Map<String, int[]> ranges = new HashMap<>();

    public TtmlNode(String tag, String text, long start, long end, String[] styleIds, String regionId, String imageId) {
        this.tag = tag;
        this.text = text;
        this.start = start;
        this.end = end;
        this.styleIds = styleIds;
        this.regionId = regionId;
        this.imageId = imageId;
    }

    public TtmlNode add(TtmlNode child) {
        children.add(child);
        return this;
    }

    private boolean active(long timeUs) {
        return (start == UNSET || start <= timeUs) && (end == UNSET || timeUs < end);
    }

    /** Adds the start and end times of this node and, unless ownOnly, of its whole subtree. */
    public void collectEventTimes(TreeSet out, boolean ownOnly) {
        if (start != UNSET) out.add(start);
        if (end != UNSET) out.add(end);
        if (!ownOnly) for (TtmlNode child : children) child.collectEventTimes(out, false);
    }

    /** Adds (region, image id) for every active image node. */
    public void collectImageRegions(long timeUs, String regionId, List out) {
        if (!active(timeUs)) return;
        String region = this.regionId != null ? this.regionId : regionId == null ? "" : regionId;
        if (imageId != null) out.add(new Pair<>(region, imageId));
        for (TtmlNode child : children) child.collectImageRegions(timeUs, region, out);
    }

    /** Appends the active text to the builder of its region ("" when none); a paragraph ends with a newline. */
    public void collectText(long timeUs, boolean inParagraph, String regionId, TreeMap out) {
        ranges.clear();
        if (!active(timeUs)) return;
        String region = this.regionId != null ? this.regionId : regionId == null ? "" : regionId;
        int from = length(out, region);
        if (text != null) text(out, region).append(text.replace('\n', ' '));
        if ("br".equals(tag)) text(out, region).append('\n');
        boolean paragraph = "p".equals(tag);
        for (TtmlNode child : children) child.collectText(timeUs, inParagraph || paragraph, region, out);
        if (paragraph && out.containsKey(region)) text(out, region).append('\n');
        ranges.put(region, new int[] {from, length(out, region)});
    }

    private static SpannableStringBuilder text(TreeMap out, String region) {
        CueBuilder builder = (CueBuilder) out.get(region);
        if (builder == null) {
            builder = new CueBuilder();
            builder.text = new SpannableStringBuilder();
            out.put(region, builder);
        }
        return (SpannableStringBuilder) builder.text;
    }

    private static int length(TreeMap out, String region) {
        CueBuilder builder = (CueBuilder) out.get(region);
        return builder == null ? 0 : builder.text.length();
    }

    /** Sets the spans of this node's styles (CharacterStyle or DeletedTextSpan) over the text it wrote in collectText. */
    public void applyStyles(long timeUs, Map globalStyles, Map regions, String regionId, TreeMap out) {
        if (!active(timeUs)) return;
        String region = this.regionId != null ? this.regionId : regionId == null ? "" : regionId;
        int[] range = ranges.get(region);
        CueBuilder builder = (CueBuilder) out.get(region);
        if (range != null && builder != null && styleIds != null && range[0] < range[1]) {
            SpannableStringBuilder spannable = (SpannableStringBuilder) builder.text;
            for (String id : styleIds) {
                Object style = globalStyles.get(id);
                Object span = style instanceof DeletedTextSpan ? new DeletedTextSpan()
                        : style instanceof CharacterStyle ? CharacterStyle.wrap((CharacterStyle) style) : null;
                if (span != null) spannable.setSpan(span, range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        for (TtmlNode child : children) child.applyStyles(timeUs, globalStyles, regions, region, out);
    }
}
