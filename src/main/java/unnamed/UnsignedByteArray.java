package unnamed;

/** An array of unsigned bytes, held in a byte array; what ByteArraySerializer reads and writes. */
public final class UnsignedByteArray {
    public final byte[] storage;

    public UnsignedByteArray(byte[] bytes) {
        this.storage = bytes;
    }
}
