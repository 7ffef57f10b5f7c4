package unnamed;

/** Reads bit fields, most significant bit first, from a byte array. */
public final class BitReader {
    public final byte[] data;
    public int bitPosition;

    public BitReader(byte[] data) {
        this.data = data;
    }

    /** The bits left to read. */
    public int c() {
        return data.length * 8 - bitPosition;
    }

    /** Reads one bit. */
    public boolean g() {
        boolean bit = (data[bitPosition >> 3] & (0x80 >> (bitPosition & 7))) != 0;
        bitPosition++;
        return bit;
    }

    /** Reads count bits, up to 32, as an unsigned value. */
    public int h(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            value = value << 1 | (g() ? 1 : 0);
        }
        return value;
    }

    /** Skips one bit. */
    public void o() {
        bitPosition++;
    }

    /** Skips count bits. */
    public void p(int count) {
        bitPosition += count;
    }
}
