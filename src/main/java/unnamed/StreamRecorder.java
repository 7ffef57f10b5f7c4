/*
 * Records an HTTP stream into a CacheBuffer on a worker thread and reconnects after drops or end
 * of input. The first bytes are collected until FrameSplitter.split settles a mode, which is
 * published to the buffer's state under its lock with notifyAll. Mode 1 keeps appending, and any
 * other mode ends run. The buffer is shared with other threads, so its fields are read and written
 * inside synchronized blocks. stop() may run on another thread; it sets stopRequested, empties the
 * cache and interrupts the worker.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

/**
 * Liest einen Stream in den {@link CacheBuffer} und verbindet nach Abbruechen
 * oder dem Ende des Streams mit wachsenden Pausen neu.
 */
public final class StreamRecorder implements Runnable {

    public final RequestConfig source;
    public final Uri uri;
    public final CacheBuffer buffer;
    /**
     * Used only by the low-disk check, to decide when and how far to shrink the buffer limit.
     */
    public final long bufferLimitBytes;
    public final File cacheFile;
    /**
     * Assigned from outside. stop() interrupts it when it is non-null, so a retry sleep in
     * progress ends.
     */
    public Thread worker;
    /**
     * Volatile because stop() writes it from another thread while run() polls it between reads.
     */
    public volatile boolean stopRequested = false;

    public StreamRecorder(
        RequestConfig source,
        Uri uri,
        CacheBuffer buffer,
        File cacheFile,
        long bufferLimitBytes
    ) {
        this.source = source;
        this.uri = uri;
        this.buffer = buffer;
        this.cacheFile = cacheFile;
        this.bufferLimitBytes = bufferLimitBytes;
    }

    /** Pausen vor den einzelnen Neuverbindungsversuchen. */
    public static final long[] RETRY_DELAYS_MS = {0, 500, 1000, 2000, 4000};

    @Override
    public final void run() {
        byte[] readBuffer = new byte[65536];
        // Anfang des Streams, solange die Schnittregel noch nicht feststeht
        byte[] header = new byte[1024];
        int headerLength = 0;
        long lastDiskCheckMs = 0;
        boolean everConnected = false;
        // Index into RETRY_DELAYS_MS, reset to 0 whenever data is appended.
        int attempt = 0;
        // Kept across attempts, so that when retries run out the last failure decides whether the
        // buffer fails or completes.
        IOException caughtError = null;

        while (!stopRequested) {
            // A fresh data source is created for each attempt, and the finally block closes it.
            DefaultHttpDataSource dataSource = new DefaultHttpDataSource(
                source.userAgent,
                source.connectTimeoutMs,
                source.readTimeoutMs,
                source.allowCrossProtocol,
                source.requestPolicy);
            boolean endOfInput = false;
            try {
                dataSource.open(new DataSpec(uri, 1, null, Collections.EMPTY_MAP, 0L, -1L, 0));
                if (everConnected) {
                    // Runs only after data has been received before, so a retry that never
                    // delivered data does not count as a reconnect.
                    buffer.onReconnect();
                    Log.i("ExoCore", "Aufnahme: neu verbunden");
                }

                while (!stopRequested) {
                    int read = dataSource.read(readBuffer, 0, readBuffer.length);
                    if (read == -1) {
                        endOfInput = true;
                        break;
                    }
                    // A zero-length read carries no data, and the loop simply reads again.
                    if (read <= 0) {
                        continue;
                    }
                    int chunkMode;
                    synchronized (buffer) {
                        chunkMode = buffer.state;
                    }
                    if (chunkMode == 0) {
                        // Noch keine Schnittregel: Anfang sammeln und erneut pruefen
                        int length = headerLength + read;
                        // Grows to exactly the size needed: with 1000 bytes held and 100 read,
                        // header becomes 1100 bytes.
                        if (length > header.length) {
                            header = Arrays.copyOf(header, length);
                        }
                        System.arraycopy(readBuffer, 0, header, headerLength, read);
                        headerLength = length;
                        // A result of 0 means the collected bytes are not yet enough to decide, so
                        // more are read.
                        int detectedMode = FrameSplitter.split(headerLength, false, header);
                        if (detectedMode == 0) {
                            continue;
                        }
                        synchronized (buffer) {
                            buffer.state = detectedMode;
                            buffer.notifyAll();
                        }
                        // Waiters have already been woken with the new state before the recorder
                        // exits for any mode other than 1.
                        if (detectedMode != 1) {
                            return;
                        }
                        // The collected beginning goes in first. header is then dropped, because
                        // later chunks are appended directly.
                        buffer.append(header, headerLength);
                        header = null;
                    } else {
                        buffer.append(readBuffer, read);
                    }
                    // Data arrived, so the retry count starts over and later failures get the full
                    // connected retry schedule.
                    attempt = 0;
                    everConnected = true;

                    boolean timestampsJumped;
                    synchronized (buffer) {
                        timestampsJumped = buffer.timestamps.jumped;
                    }
                    if (timestampsJumped) {
                        Log.w("ExoCore", "Aufnahme: Zeitstempel springen nach dem Neuverbinden");
                        buffer.fail(new IOException("stream restarted"));
                        return;
                    }
                    long nowMs = System.currentTimeMillis();
                    // The disk is checked at most once every 5 seconds, and only when a cache file
                    // exists.
                    if (cacheFile != null && nowMs - lastDiskCheckMs > 5000) {
                        adjustBufferForLowDisk();
                        lastDiskCheckMs = nowMs;
                    }
                }
            } catch (IOException error) {
                caughtError = error;
                // A beginning collected before the break is dropped, so the next connection collects
                // its own.
                headerLength = 0;
                // A failure caused by stop() ends quietly, without logging or failing the buffer.
                if (stopRequested) {
                    return;
                }
                Log.w("ExoCore", "Aufnahme: " + error);
                // Ohne je empfangene Daten gilt dieser Fehler als endgueltig
                if (!everConnected && error instanceof InvalidResponseCodeException) {
                    buffer.fail(error);
                    return;
                }
            } finally {
                try {
                    dataSource.close();
                } catch (IOException ignored) {
                }
            }

            if (stopRequested) {
                return;
            }
            if (endOfInput) {
                int chunkMode;
                synchronized (buffer) {
                    chunkMode = buffer.state;
                }
                if (chunkMode == 0) {
                    // Stream endete vor einer Entscheidung: mit dem Rest entscheiden
                    int finalMode = headerLength == 0 ? 1 : FrameSplitter.split(headerLength, true, header);
                    synchronized (buffer) {
                        buffer.state = finalMode;
                        buffer.notifyAll();
                    }
                    if (finalMode != 1) {
                        return;
                    }
                    if (headerLength > 0) {
                        try {
                            buffer.append(header, headerLength);
                            // Counts as received data, so the connected retry schedule applies
                            // from here on.
                            everConnected = true;
                        } catch (IOException tailError) {
                            buffer.fail(tailError);
                            return;
                        }
                    }
                    header = null;
                }
            }

            // Before any data the limit is 1: the first failure waits 0 ms and reconnects once,
            // and the second ends the run. After data the limit is 5, giving waits of 0, 500,
            // 1000, 2000 and 4000 ms, and the next failure after those ends the run.
            if (attempt >= (everConnected ? RETRY_DELAYS_MS.length : 1)) {
                // A run that ended on an error fails the buffer. One that ended at end of input
                // marks the buffer complete, unless an error was already recorded on it.
                if (caughtError != null && !endOfInput) {
                    buffer.fail(caughtError);
                    return;
                }
                synchronized (buffer) {
                    if (buffer.error == null) {
                        buffer.complete = true;
                    }
                    buffer.notifyAll();
                }
                return;
            }
            // The post-increment reads the current slot, so attempt 0 waits 0 ms and the next
            // connection starts immediately.
            long delayMs = RETRY_DELAYS_MS[attempt++];
            if (delayMs > 0) {
                try {
                    Thread.sleep(delayMs);
                } catch (InterruptedException error) {
                    // stop() interrupts the worker, so an interrupted wait ends the recording.
                    return;
                }
            }
        }
    }

    /**
     * Verkleinert das Puffer-Limit, wenn auf dem Laufwerk weniger als die
     * Haelfte des Limits frei ist.
     */
    public final void adjustBufferForLowDisk() {
        long freeBytes = cacheFile.getUsableSpace();
        // Zero usable space is skipped, as is any amount of at least half the limit.
        if (freeBytes <= 0 || freeBytes >= bufferLimitBytes / 2) {
            return;
        }
        long bufferedBytes;
        CacheBuffer cache = buffer;
        synchronized (cache) {
            bufferedBytes = cache.totalBytes;
        }
        Log.w("ExoCore", "Aufnahme: Laufwerk fast voll ("
            + (freeBytes >> 20) + " MiB frei), Puffer verkleinert");
        // For example, a 400 MiB limit with 100 MiB free leaves a 100 MiB shortfall, so with 300
        // MiB buffered the target is 200 MiB.
        long targetLimit = Math.max(0, bufferedBytes - (bufferLimitBytes / 2 - freeBytes));
        CacheBuffer shrinking = buffer;
        synchronized (shrinking) {
            // Whatever the target, the new limit never drops below twice baseLimit.
            shrinking.limit = Math.max(shrinking.baseLimit * 2, targetLimit);
            shrinking.applyLimit();
        }
    }

    /** Bricht ab und raeumt den Zwischenspeicher weg. */
    public final void stop() {
        stopRequested = true;
        CacheBuffer cache = buffer;
        synchronized (cache) {
            // The released flag makes a second stop() skip the cleanup.
            if (!cache.released) {
                cache.released = true;
                while (!cache.chunks.isEmpty()) {
                    cache.evictOldest();
                }
                File file = cache.directory;
                if (file != null) {
                    CacheBuffer.deleteRecursively(file);
                }
                // Wakes threads waiting on the buffer so they can see it was released.
                cache.notifyAll();
            }
        }
        // The interrupt happens after the lock is released, and it wakes a worker that is sleeping
        // between retries.
        Thread runningWorker = worker;
        if (runningWorker != null) {
            runningWorker.interrupt();
        }
    }
}
