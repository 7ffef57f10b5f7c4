// Stand-in for a Play services message writer: a growing byte buffer that writes a tag byte and a
// key's value as a varint, and can be rewound to a length.
package unnamed;

import java.util.Arrays;

public final class ByteWriter {
    private byte[] bytes = new byte[16];
    private int length;

    public void rewind(int length) {
        this.length = length;
    }

    public void write(int tag, Key key) {
        put(tag);
        for (int value = key.value; ; value >>>= 7) {
            if ((value & ~0x7F) == 0) {
                put(value);
                return;
            }
            put((value & 0x7F) | 0x80);
        }
    }

    private void put(int b) {
        if (length == bytes.length) bytes = Arrays.copyOf(bytes, length * 2);
        bytes[length++] = (byte) b;
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(bytes, length);
    }
}
