// Stand-in for Guava's immutable list, as Media3 uses it.
package unnamed;

import java.util.AbstractList;

public abstract class ReadOnlyList<E> extends AbstractList<E> {
    public static final ReadOnlyListIterator EMPTY_ITERATOR = new ReadOnlyListIterator();
}
