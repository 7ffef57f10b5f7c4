package unnamed;

/** Reads bit fields, most significant bit first, from a byte array. */
public final class BitReader {
    public final byte[] data;
    public int bitPosition;

    public BitReader(byte[] data) {
        this.data = data;
    }

    /** The bits left to read. */
    public int bitsLeft() {
        return data.length * 8 - bitPosition;
    }

    /** Reads one bit. */
    public boolean readBit() {
        boolean bit = (data[bitPosition >> 3] & (0x80 >> (bitPosition & 7))) != 0;
        bitPosition++;
        return bit;
    }

    /** Reads count bits, up to 32, as an unsigned value. */
    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            value = value << 1 | (readBit() ? 1 : 0);
        }
        return value;
    }

    /** Skips one bit. */
    public void skipBit() {
        bitPosition++;
    }

    /** Skips count bits. */
    public void skipBits(int count) {
        bitPosition += count;
    }
}
