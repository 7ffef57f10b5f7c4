// Stand-in for Guava's iterator over an empty immutable list.
package unnamed;

public final class ReadOnlyListIterator {
}
