package unnamed;

/** A border: its color element and its width, both required. */
public final class BorderValue {
    public final Radius color;
    public final double width;

    /** Bits 0 and 1 of seen mark color and width as read; a missing one is refused. */
    public BorderValue(int seen, Radius color, double width) {
        if (3 != (seen & 3)) {
            ObjectUtil.throwMissingFields(seen, 3, BorderSerializer.descriptor);
        }
        this.color = color;
        this.width = width;
    }
}
