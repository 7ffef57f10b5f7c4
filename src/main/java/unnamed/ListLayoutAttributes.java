package unnamed;

/**
 * A list layout's properties as read from its view's attributes: orientation, span count, reverse
 * layout and stack from end.
 */
public final class ListLayoutAttributes {
    public int orientation;
    public int spanCount;
    public boolean reverseLayout;
    public boolean stackFromEnd;
}
