/*
 * Holds a scroll position as x and y pixel counts with value equality: two offsets are equal when
 * both coordinates match, and hashCode hashes them.
 */
package unnamed;

import java.util.Objects;

/** A view's scroll position in pixels. */
public final class ScrollOffset {
    public final long x;
    public final long y;

    public ScrollOffset(long x, long y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ScrollOffset && ((ScrollOffset) other).x == x && ((ScrollOffset) other).y == y;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y);
    }
}
