package unnamed;

/** Reads bit fields, most significant bit first, from a byte array. */
public final class ParsableBits {
    public final byte[] data;
    public final int limitBits;
    public int bitPosition;

    public ParsableBits(byte[] data) {
        this.data = data;
        this.limitBits = data.length * 8;
    }

    public int bitsLeft() {
        return limitBits - bitPosition;
    }

    public boolean readBit() {
        boolean bit = (data[bitPosition >> 3] & (0x80 >> (bitPosition & 7))) != 0;
        bitPosition++;
        return bit;
    }

    public void skipBit() {
        bitPosition++;
    }

    public void skipBits(int count) {
        bitPosition += count;
    }

    /** Reads up to 32 bits as an unsigned value. */
    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            value = value << 1 | (readBit() ? 1 : 0);
        }
        return value;
    }
}
