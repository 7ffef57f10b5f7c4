package unnamed;

/**
 * Decides from the start of a stream how the recorder treats it: MPEG-TS is cut into the cache
 * (mode 1), an HLS playlist (mode 2) and any other format (mode 3) are left to the player.
 */
public final class FrameSplitter {
    /** Size of one MPEG-TS packet; each starts with the sync byte 0x47. */
    public static final int PACKET_SIZE = 188;
    /** Packets in a row that must carry the sync byte before the stream counts as MPEG-TS. */
    public static final int SYNC_PACKETS = 3;

    private static final byte[] PLAYLIST_TAG = {'#', 'E', 'X', 'T', 'M', '3', 'U'};

    private FrameSplitter() {
    }

    /**
     * Returns 0 while the first length bytes of data do not decide yet, else the mode. At the end
     * of input every stream is decided.
     */
    public static int split(int length, boolean endOfInput, byte[] data) {
        // A playlist may start with a UTF-8 byte order mark and blank space.
        int start = 0;
        if (length >= 3 && (data[0] & 0xFF) == 0xEF && (data[1] & 0xFF) == 0xBB && (data[2] & 0xFF) == 0xBF) {
            start = 3;
        }
        while (start < length && Character.isWhitespace(data[start])) {
            start++;
        }
        int tagBytes = Math.min(PLAYLIST_TAG.length, length - start);
        boolean playlistPrefix = true;
        for (int i = 0; i < tagBytes; i++) {
            playlistPrefix &= data[start + i] == PLAYLIST_TAG[i];
        }
        if (playlistPrefix && tagBytes == PLAYLIST_TAG.length) {
            return 2;
        }
        if (!endOfInput && (start == length || playlistPrefix)) {
            return 0;
        }
        // MPEG-TS: the sync byte at one offset within the first packet and every packet after it.
        boolean undecided = false;
        for (int offset = 0; offset < Math.min(PACKET_SIZE, length); offset++) {
            int packets = 0;
            while (packets < SYNC_PACKETS && offset + packets * PACKET_SIZE < length
                    && data[offset + packets * PACKET_SIZE] == 0x47) {
                packets++;
            }
            if (packets == SYNC_PACKETS || packets > 0 && offset + packets * PACKET_SIZE >= length) {
                if (packets == SYNC_PACKETS || endOfInput) {
                    return 1;
                }
                undecided = true;
            }
        }
        return undecided && !endOfInput ? 0 : 3;
    }
}
