package unnamed;

/**
 * A list layout's properties as read from its view's attributes: orientation (a), span count (b),
 * reverse layout (c) and stack from end (d).
 */
public final class ListLayoutAttributes {
    public int a;
    public int b;
    public boolean c;
    public boolean d;
}
