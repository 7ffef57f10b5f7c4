package unnamed;

import java.io.File;

/**
 * Timeshift settings of one player and the recorder of its current stream. The settings take
 * effect at the next open, which builds the recorder.
 */
public final class DataSourceHolder {
    public final long playerId;
    public boolean enabled;
    public File directory;
    public long keepMs = 60000;
    public long maxBytes;
    public long reserveBytes;
    public long memoryBytes = 33554432L;
    /** Counts the recordings of this player, so each gets its own directory. */
    public int recordingCount;
    public StreamRecorder recorder;

    public DataSourceHolder(long playerId) {
        this.playerId = playerId;
    }
}
