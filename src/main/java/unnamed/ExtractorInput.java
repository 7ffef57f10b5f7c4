package unnamed;

import java.io.EOFException;

/**
 * An input held in memory, read by extractors and sniffers. Reading moves the read position;
 * peeking looks ahead from the peek position without moving it. A read or peek that would pass
 * the end takes nothing: a read returns -1, a peek returns false when end of input is allowed and
 * throws EOFException when it is not.
 */
public final class ExtractorInput {
    public final byte[] data;
    public int position;
    public int peekPosition;

    public ExtractorInput(byte[] data) {
        this.data = data;
    }

    public long getLength() {
        return data.length;
    }

    public long getPeekPosition() {
        return peekPosition;
    }

    /** Reads up to length bytes; returns how many, or -1 at the end of input. */
    public int read(byte[] buffer, int offset, int length) {
        int count = Math.min(length, data.length - position);
        if (count <= 0) {
            return length == 0 ? 0 : -1;
        }
        System.arraycopy(data, position, buffer, offset, count);
        position += count;
        peekPosition = Math.max(peekPosition, position);
        return count;
    }

    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput)
            throws EOFException {
        if (!advancePeek(length, allowEndOfInput)) {
            return false;
        }
        System.arraycopy(data, peekPosition - length, target, offset, length);
        return true;
    }

    public void peekFully(byte[] target, int offset, int length) throws EOFException {
        peekFully(target, offset, length, false);
    }

    public boolean advancePeek(int length, boolean allowEndOfInput) throws EOFException {
        if (peekPosition + length > data.length) {
            if (!allowEndOfInput) {
                throw new EOFException();
            }
            return false;
        }
        peekPosition += length;
        return true;
    }

    public void advancePeek(int length) throws EOFException {
        advancePeek(length, false);
    }
}
