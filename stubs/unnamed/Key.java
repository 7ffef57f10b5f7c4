// Stand-in for a Play services message key: one number written as a varint.
package unnamed;

public final class Key {
    public final int value;

    public Key(int value) {
        this.value = value;
    }
}
