// Stand-in for Guava's empty immutable list.
package unnamed;

public final class EmptyList extends ReadOnlyList<Object> {
    public static final EmptyList INSTANCE = new EmptyList();

    @Override public Object get(int index) {
        throw new IndexOutOfBoundsException("Index: " + index + ", Size: 0");
    }

    @Override public int size() {
        return 0;
    }
}
