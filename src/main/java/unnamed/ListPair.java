/*
 * Holds two lists as a fixed pair; both references are final.
 */
package unnamed;

import java.util.List;

public final class ListPair {
    public final List first;

    public final List second;

    public ListPair(List first, List second) {
        this.first = first;
        this.second = second;
    }
}
