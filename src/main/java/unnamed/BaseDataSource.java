package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A source of bytes opened for one {@link DataSpec} at a time. It keeps the transfer that is
 * under way and the bytes it has moved so far.
 */
public abstract class BaseDataSource {
    public final boolean isNetwork;
    /** The transfer under way, or null when none is. */
    public DataSpec transferSpec;
    public long transferredBytes;

    protected BaseDataSource(boolean isNetwork) {
        this.isNetwork = isNetwork;
    }

    public abstract Uri getUri();

    /** Returns the length of the opened range, or -1 when it is not known. */
    public abstract long open(DataSpec dataSpec) throws IOException;

    /** Returns the number of bytes read, or -1 at the end of input. */
    public abstract int read(byte[] buffer, int offset, int readLength) throws IOException;

    public abstract void close() throws IOException;

    /** The response headers of the open transfer; none unless the source has them. */
    public Map<String, List<String>> getResponseHeaders() {
        return Collections.emptyMap();
    }

    protected final void transferInitializing(DataSpec dataSpec) {
        transferSpec = dataSpec;
        transferredBytes = 0;
    }

    protected final void transferStarted(DataSpec dataSpec) {
        transferSpec = dataSpec;
    }

    protected final void bytesTransferred(int count) {
        transferredBytes += count;
    }

    protected final void transferEnded() {
        transferSpec = null;
    }
}
