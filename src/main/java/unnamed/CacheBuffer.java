package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The cache a {@link StreamRecorder} records into and {@link LiveStreamDataSource}s read from at
 * the same time. The recording is cut into chunks of {@link #baseLimit} bytes, in memory or as
 * files in {@link #directory}; the oldest chunks go once the rest still covers {@link #keepUs} of
 * stream time or once the bytes exceed {@link #limit}. The stream clock of MPEG-TS recordings is
 * followed, so each chunk knows the time it covers.
 *
 * <p>Every field is guarded by this object's monitor, which is also what readers wait on.
 */
public final class CacheBuffer {
    /** Clock units of MPEG-TS timestamps per second. */
    public static final long TICKS_PER_SECOND = 90000L;
    /** How far the clock after a reconnect may stray from where it would be by now. */
    public static final long MAX_JUMP_TICKS = 10L * TICKS_PER_SECOND;

    /** Chunk files go here; null keeps the chunks in memory. */
    public final File directory;
    /** Bytes per chunk, the unit the limit counts in. */
    public final long baseLimit;
    /** Stream time to keep, in microseconds. */
    public final long keepUs;
    /** Most bytes to keep. */
    public long limit;
    /** Chunks still held, oldest first, sorted by start. */
    public final ArrayList<CacheChunk> chunks = new ArrayList<>();
    /** The chunk written last; before any data an empty chunk with unknown times. */
    public CacheChunk newestChunk = new CacheChunk(0L, null, null, -1L);
    /** 0 undecided, 1 recording MPEG-TS, 2 an HLS playlist, 3 another format (FrameSplitter). */
    public int state;
    /** Set by stop: the chunks are gone and readers give up. */
    public boolean released;
    /** The recording ended normally; readers reaching its end get -1. */
    public boolean complete;
    /** The recording failed; readers get this once they have read all bytes before it. */
    public IOException error;
    /** Bytes held in the chunks now. */
    public long totalBytes;
    /** Bytes recorded in all, which is also the offset of the next byte. */
    public long writtenBytes;
    public final StartProbe probe = new StartProbe();
    public final TimestampTracker timestamps = new TimestampTracker();

    private FileOutputStream output;

    public CacheBuffer(File directory, int chunkSize, long keepUs, long limitBytes) {
        this.directory = directory;
        this.baseLimit = chunkSize;
        this.keepUs = keepUs;
        this.limit = limitBytes;
    }

    /** Adds the first length bytes of data at the end of the recording and wakes the readers. */
    public synchronized void append(byte[] data, int length) throws IOException {
        // After stop the worker may still hand in its last read; it is dropped.
        if (released) {
            return;
        }
        int offset = 0;
        while (offset < length) {
            CacheChunk chunk = newestChunk;
            if (chunk.length == baseLimit || chunk.data == null && chunk.file == null) {
                chunk = openChunk();
            }
            int count = (int) Math.min(length - offset, baseLimit - chunk.length);
            if (chunk.data != null) {
                System.arraycopy(data, offset, chunk.data, (int) chunk.length, count);
            } else {
                output.write(data, offset, count);
            }
            scan(data, offset, count, chunk);
            chunk.length += count;
            writtenBytes += count;
            totalBytes += count;
            offset += count;
        }
        applyLimit();
        notifyAll();
    }

    private CacheChunk openChunk() throws IOException {
        CacheChunk chunk;
        if (directory == null) {
            chunk = new CacheChunk(writtenBytes, new byte[(int) baseLimit], null, timestamps.lastUs);
        } else {
            FileOutputStream previous = output;
            output = null;
            if (previous != null) {
                previous.close();
            }
            File file = new File(directory, "chunk-" + writtenBytes);
            output = new FileOutputStream(file);
            chunk = new CacheChunk(writtenBytes, null, file, timestamps.lastUs);
        }
        chunks.add(chunk);
        newestChunk = chunk;
        return chunk;
    }

    /** Drops the oldest chunks the time window and the byte limit no longer need. */
    public synchronized void applyLimit() {
        // The newest chunk is being written, so it always stays.
        while (chunks.size() > 1) {
            CacheChunk next = chunks.get(1);
            boolean windowKept = next.startTimeUs >= 0 && newestChunk.endTimeUs - next.startTimeUs >= keepUs;
            if (totalBytes <= limit && !windowKept) {
                return;
            }
            evictOldest();
        }
    }

    public synchronized void evictOldest() {
        CacheChunk chunk = chunks.remove(0);
        totalBytes -= chunk.length;
        if (chunk == newestChunk && output != null) {
            try {
                output.close();
            } catch (IOException ignored) {
            }
            output = null;
        }
        // A reader that has the file open can still read it.
        if (chunk.file != null) {
            chunk.file.delete();
        }
    }

    /** Stream time of the oldest byte held, in microseconds, or -1 while unknown. */
    public synchronized long startTimeUs() {
        return chunks.isEmpty() ? -1L : chunks.get(0).startTimeUs;
    }

    /** Called when the recorder has connected again after data had come. */
    public synchronized void onReconnect() {
        // The packet cut off by the drop is never completed.
        probe.carried = 0;
        timestamps.reconnected = true;
    }

    /** Ends the recording with an error; the first error stays. */
    public synchronized void fail(IOException error) {
        if (this.error == null) {
            this.error = error;
        }
        notifyAll();
    }

    public static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /** Runs the stream clock over the packets of count bytes that go into chunk. */
    private void scan(byte[] data, int offset, int count, CacheChunk chunk) {
        StartProbe packets = probe;
        int size = FrameSplitter.PACKET_SIZE;
        long position = writtenBytes;
        int end = offset + count;
        while (offset < end) {
            if (packets.carried == 0) {
                // Skips to the next sync byte.
                if (data[offset] != 0x47) {
                    offset++;
                    position++;
                    continue;
                }
                if (end - offset >= size) {
                    readClock(data, offset, position, chunk);
                    offset += size;
                    position += size;
                    continue;
                }
            }
            // A packet split between two appends is put together first.
            int copied = Math.min(size - packets.carried, end - offset);
            System.arraycopy(data, offset, packets.carry, packets.carried, copied);
            packets.carried += copied;
            offset += copied;
            position += copied;
            if (packets.carried == size) {
                packets.carried = 0;
                readClock(packets.carry, 0, position - size, chunk);
            }
        }
    }

    /** Reads the clock reference (PCR) of the packet at offset, if it carries one. */
    private void readClock(byte[] packet, int offset, long position, CacheChunk chunk) {
        // An adaptation field of at least 7 bytes with the PCR flag set.
        if ((packet[offset + 3] & 0x20) == 0 || (packet[offset + 4] & 0xFF) < 7 || (packet[offset + 5] & 0x10) == 0) {
            return;
        }
        int pid = (packet[offset + 1] & 0x1F) << 8 | packet[offset + 2] & 0xFF;
        if (probe.pcrPid < 0) {
            probe.pcrPid = pid;
            probe.startOffset = position;
        } else if (pid != probe.pcrPid) {
            return;
        }
        long ticks = (packet[offset + 6] & 0xFFL) << 25 | (packet[offset + 7] & 0xFFL) << 17
            | (packet[offset + 8] & 0xFFL) << 9 | (packet[offset + 9] & 0xFFL) << 1 | (packet[offset + 10] & 0xFF) >> 7;
        TimestampTracker clock = timestamps;
        clock.update(ticks, System.nanoTime() / 1000000L);
        if (!clock.jumped) {
            if (chunk.startTimeUs < 0) {
                chunk.startTimeUs = clock.lastUs;
            }
            chunk.endTimeUs = clock.lastUs;
        }
    }

    /** Finds where the recording can start: the first packet with a clock reference. */
    public static final class StartProbe {
        /** Offset of that packet in the recording, or -1 while none has come. */
        public long startOffset = -1L;
        /** The stream whose clock is followed; other streams' clocks are skipped. */
        public int pcrPid = -1;
        final byte[] carry = new byte[FrameSplitter.PACKET_SIZE];
        int carried;
    }

    /** Follows the stream clock; times count in microseconds from its first value. */
    public static final class TimestampTracker {
        /** Set when the clock after a reconnect is far from where the old one would be by now. */
        public boolean jumped;
        public long lastUs = -1L;
        boolean reconnected;
        long lastTicks = -1L;
        long elapsedTicks;
        long lastClockMs;

        void update(long ticks, long nowMs) {
            if (lastTicks >= 0) {
                // The 33-bit clock wraps; the difference is taken the short way round.
                long delta = (ticks - lastTicks) << 31 >> 31;
                if (reconnected && Math.abs(delta - (nowMs - lastClockMs) * (TICKS_PER_SECOND / 1000L)) > MAX_JUMP_TICKS) {
                    jumped = true;
                    return;
                }
                elapsedTicks += delta;
            }
            reconnected = false;
            lastTicks = ticks;
            lastClockMs = nowMs;
            lastUs = elapsedTicks * 100L / 9L;
        }
    }
}
