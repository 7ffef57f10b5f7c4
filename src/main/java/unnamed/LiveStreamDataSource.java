/*
 * Serves bytes of a recording to a media player while a writer is still appending them to a shared
 * CacheBuffer. open waits under the buffer's monitor until the container state is known, rejects
 * states 2 and 3, and places a CacheReader at the requested offset. read then copies at most one
 * chunk's remainder per call, either from the chunk's in-memory array or from its backing file,
 * and waits in steps of up to 250 ms while no new bytes exist. All checks of the chunk list,
 * counters and flags happen while holding the buffer's lock; byte copying happens after the lock
 * is released. close releases the reader's file and reports the end of the transfer only after a
 * successful open.
 */
package unnamed;

import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;

/**
 * DataSource, das eine laufende Aufnahme aus ihrem {@link CacheBuffer} liest, während sie noch
 * geschrieben wird.
 *
 * <p>Liegt die Leseposition vor dem ältesten noch vorhandenen Fragment, springt sie dorthin vor,
 * außer sie liegt noch im gerade geöffneten Fragment.
 */
 public final class LiveStreamDataSource extends BaseDataSource {


    /**
     * Shared with the writer. Every read of its fields in this class happens inside synchronized
     * on the buffer.
     */
    public final CacheBuffer buffer;

    /**
     * Set only once open succeeds, so close calls transferEnded at most once per successful open.
     */
    public boolean opened = false;
    public Uri uri;
    /**
     * Null before open and after close, and read throws while it is null.
     */
    public CacheReader reader;

    public LiveStreamDataSource(CacheBuffer buffer) {
        super(false);
        this.buffer = buffer;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        transferInitializing(dataSpec);
        int state = waitForData();
        if (state == 2) {
            throw new UnsupportedMimeException("application/x-mpegURL");
        }
        if (state == 3) {
            throw new UnsupportedMimeException(null);
        }
        // The reader starts at the requested byte offset. If that offset lies before the oldest
        // retained chunk, read moves it forward.
        reader = new CacheReader(buffer, dataSpec.position);
        opened = true;
        transferStarted(dataSpec);
        // -1 tells the caller the length is unknown, because the recording is still growing.
        return -1L;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        // Captured in a local so a concurrent close that nulls the field does not affect this
        // call.
        CacheReader reader = this.reader;
        if (reader == null) {
            throw new IOException("nicht geöffnet");
        }
        int read = 0;
        // A zero-length request returns 0 without touching the buffer.
        if (readLength != 0) {
            // The outer loop repeats only when a chunk's file cannot be opened, which forces the
            // chunk lookup to run again.
            readLoop:
            while (true) {
                CacheChunk chunk;
                synchronized (reader.buffer) {
                    while (true) {
                        CacheBuffer cache = reader.buffer;
                        if (cache.released) {
                            throw new IOException("Aufnahme beendet");
                        }
                        // Älteste noch verfügbare Position im Puffer
                        long oldest = cache.chunks.isEmpty()
                                ? cache.writtenBytes
                                : cache.chunks.get(0).start;
                        // Example: the oldest chunk starts at 1000 and the reader is at 400 with
                        // no current chunk, so position jumps to 1000. A position still inside the
                        // chunk the reader already holds is kept. With no chunks at all, the
                        // position jumps to writtenBytes.
                        if (reader.position < oldest) {
                            CacheChunk current = reader.chunk;
                            if (current == null
                                    || reader.position >= current.start + current.length
                                    || reader.position < current.start) {
                                reader.position = oldest;
                            }
                        }
                        long position = reader.position;
                        if (position < cache.writtenBytes) {
                            chunk = reader.chunk;
                            // The reader's current chunk is reused when position lies in [start,
                            // start + length). Otherwise the search runs.
                            if (chunk == null || position < chunk.start
                                    || position >= chunk.start + chunk.length) {
                                // Binärsuche nach dem letzten Fragment mit start <= position
                                int high = cache.chunks.size() - 1;
                                int low = 0;
                                while (low < high) {
                                    // The upper midpoint makes low = mid always progress. Example:
                                    // starts 0, 100 and 250 with position 180 give mid 1, so low
                                    // becomes 1, then mid 2, so high becomes 1, and chunk 1 is
                                    // chosen.
                                    int mid = (low + high + 1) >>> 1;
                                    if (cache.chunks.get(mid).start <= position) {
                                        low = mid;
                                    } else {
                                        high = mid - 1;
                                    }
                                }
                                chunk = cache.chunks.get(low);
                            }
                            // A read never crosses a chunk boundary. Example: start 1000, length
                            // 500, position 1200 and a request of 4096 give 300.
                            read = (int) Math.min(readLength, chunk.start + chunk.length - reader.position);
                            break;
                        }
                        // Error and completion are checked only when no unread bytes remain, so
                        // buffered data is delivered before the error or end is reported.
                        IOException error = cache.error;
                        if (error != null) {
                            throw error;
                        }
                        if (cache.complete) {
                            read = -1;
                            break readLoop;
                        }
                        try {
                            // The timed wait ends after at most 250 ms, so released, error and
                            // complete are checked again even without a notification.
                            cache.wait(250L);
                        } catch (InterruptedException e) {
                            // The interrupt flag is restored so callers further up still see it.
                            Thread.currentThread().interrupt();
                            throw new InterruptedIOException();
                        }
                    }
                }
                byte[] data = chunk.data;
                if (data != null) {
                    // The offset into the array is position minus chunk start. Example: position
                    // 1200 with start 1000 copies from index 200.
                    System.arraycopy(data, (int) (reader.position - chunk.start), buffer, offset, read);
                } else {
                    // The file is reopened only when the chunk differs from the one held, so
                    // consecutive reads from one file reuse its handle.
                    if (chunk != reader.chunk) {
                        RandomAccessFile file = reader.file;
                        if (file != null) {
                            try {
                                file.close();
                            } catch (IOException e) {
                                // ignorieren
                            }
                        }
                        // Cleared before opening, so a failed open leaves no stale file or chunk
                        // in the reader.
                        reader.file = null;
                        reader.chunk = null;
                        try {
                            // If the file is gone, the outer loop takes the lock again, and the
                            // position may move forward to the oldest remaining chunk.
                            reader.file = new RandomAccessFile(chunk.file, "r");
                        } catch (FileNotFoundException e) {
                            // Datei nicht (mehr) vorhanden: Fragment neu bestimmen
                            continue;
                        }
                        reader.chunk = chunk;
                    }
                    // Seeking on every read covers a position that jumped since the last read from
                    // this file.
                    reader.file.seek(reader.position - chunk.start);
                    reader.file.readFully(buffer, offset, read);
                }
                // The position advances only after the bytes have been copied.
                reader.position += (long) read;
                break;
            }
        }
        if (read == -1) {
            // Pufferende nach regulärem Stopp.
            return -1;
        }
        // End of input skips this call; a zero-length read reports 0.
        bytesTransferred(read);
        return read;
    }

    @Override
    public void close() {
        CacheReader reader = this.reader;
        // The field is cleared first, so later reads throw until the next open.
        this.reader = null;
        if (reader != null) {
            RandomAccessFile file = reader.file;
            if (file != null) {
                try {
                    file.close();
                } catch (IOException e) {
                    // ignorieren
                }
            }
            reader.file = null;
            reader.chunk = null;
        }
        // transferEnded pairs only with a successful open. A close after a failed open, or a
        // second close, skips it.
        if (opened) {
            opened = false;
            transferEnded();
        }
    }

    /**
     * Blockiert, bis der Recorder den Containertyp festgelegt hat.
     *
     * <p>Bei Typ 1 wird höchstens etwa drei Sekunden auf einen Startpunkt gewartet. Endet die
     * Aufnahme oder tritt ein Fehler auf, solange der Typ noch offen ist, gilt Typ 1.
     *
     * @throws IOException bei beendeter Aufnahme oder bei einem Fehler, bevor Daten vorliegen.
     */
    private int waitForData() throws IOException {
        int state;
        synchronized (buffer) {
            // The deadline is fixed once before the loop, so the three seconds cover the whole
            // wait, not each wakeup.
            long deadline = System.currentTimeMillis() + 3000L;
            while (true) {
                if (buffer.released) {
                    throw new IOException("Aufnahme beendet");
                }
                IOException error = buffer.error;
                // An error is thrown here only while nothing has been written yet. Otherwise it is
                // handled by the checks below.
                if (error != null && buffer.writtenBytes == 0L) {
                    throw error;
                }
                state = buffer.state;
                // Any state other than 0 and 1 ends the wait at once, including 2 and 3, which
                // open then rejects.
                if (state != 0 && state != 1) {
                    break;
                }
                // In state 1, a probe start offset of zero or more ends the wait early.
                if (state == 1 && buffer.probe.startOffset >= 0L) {
                    break;
                }
                if (error != null || buffer.complete) {
                    if (state == 0) {
                        state = 1;
                    }
                    break;
                }
                long remaining = deadline - System.currentTimeMillis();
                state = buffer.state;
                // Example: if state stays 1 without a start offset, open proceeds with state 1
                // after 3000 ms. State 0 has no deadline and keeps waiting in 250 ms steps.
                if (state == 1 && remaining <= 0L) {
                    break;
                }
                long waitTime = 250L;
                if (state == 1) {
                    // The wait is clamped to the remaining time but kept at least 1 ms, since
                    // wait(0) would block without a timeout.
                    waitTime = Math.max(1L, Math.min(250L, remaining));
                }
                try {
                    buffer.wait(waitTime);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new InterruptedIOException();
                }
            }
        }
        return state;
    }
}
