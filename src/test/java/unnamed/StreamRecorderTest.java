/*
 * Drives a StreamRecorder against a loopback HTTP server whose scripted replies can differ per
 * request, then reads the recording back through a LiveStreamDataSource over the CacheBuffer both
 * share. serve numbers each request by arrival and logs its time in requests, which the retry
 * tests inspect. record starts the recorder's worker thread at once. Cache fields are read inside
 * synchronized (cache), and await polls the same way. tearDown stops every recorder made by record
 * and the last server.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreamRecorderTest {
    static final int MIB = 1048576;

    /**
     * One scripted answer. index counts requests from 0 in arrival order across all recorders of a
     * test, so a reply can differ between the first try and the retries.
     */
    interface Reply {
        void send(HttpExchange exchange, int index) throws Exception;
    }

    @Rule public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Arrival time in milliseconds of each request, at its index. The server's pool threads append
     * while the test reads, hence the synchronized list and the lock in serve.
     */
    final List<Long> requests = Collections.synchronizedList(new ArrayList<>());
    /**
     * Every recorder from record lands here, so tearDown can stop it even when an assertion failed
     * mid-test.
     */
    final List<StreamRecorder> recorders = new ArrayList<>();
    HttpServer server;
    /**
     * record reads this when it builds the config, so a test changes it before calling record.
     */
    int readTimeoutMs = 5000;

    @After
    public void tearDown() {
        for (StreamRecorder recorder : recorders) {
            // stop may run more than once for a recorder:
            // recordsToDiskKeepingTheWindowAndStopDeletesIt has already stopped its recorder twice
            // by now.
            recorder.stop();
        }
        if (server != null) {
            // Only the last server made by serve is held here; it is stopped without delay.
            server.stop(0);
        }
    }

    /** MPEG-TS packets with a clock reference each, 10 ms apart from startSeconds on. */
    static byte[] ts(int packets, long startSeconds) {
        // Each packet is 188 bytes; the 0xFF fill is what remains after the header.
        byte[] data = new byte[packets * 188];
        Arrays.fill(data, (byte) 0xFF);
        for (int i = 0; i < packets; i++) {
            int p = i * 188;
            // Clock reference in 90 kHz ticks, 900 per 10 ms. Packet 2999 from second 0 carries 2
            // 699 100 ticks, 29.99 s, the 2999 × 10000 µs end time that
            // recordsToMemoryAndReadsBackWhileItGrows expects.
            long pcr = startSeconds * 90000 + i * 900L;
            // Sync byte 0x47, then an adaptation field that fills the packet, with the 33-bit
            // clock base spread over five bytes. The last two bytes carry the packet index, so no
            // two packets are alike and misplaced bytes show in array comparisons.
            byte[] head = {0x47, 0x41, 0x00, 0x20, (byte) 183, 0x10, (byte) (pcr >> 25), (byte) (pcr >> 17),
                (byte) (pcr >> 9), (byte) (pcr >> 1), (byte) (pcr << 7 | 0x7E), 0, (byte) i, (byte) (i >> 8)};
            System.arraycopy(head, 0, data, p, head.length);
        }
        return data;
    }

    static void send(HttpExchange exchange, int status, byte[]... parts) throws Exception {
        // A length of 0 makes the body chunked and open-ended, and -1 sends none. So
        // send(exchange, 404) gives an empty error and send(exchange, 200) an empty stream.
        exchange.sendResponseHeaders(status, parts.length == 0 ? -1 : 0);
        OutputStream body = exchange.getResponseBody();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                // 300 ms between parts, so the recorder gets the body in bursts and a reader that
                // catches up has to wait.
                Thread.sleep(300);
            }
            body.write(parts[i]);
            // Flushed so each part goes out before the pause.
            body.flush();
        }
    }

    Uri serve(Reply reply) throws IOException {
        // Port 0 lets the system pick a free loopback port; the returned URI reads it back.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A pool lets a slow reply overlap the next request, as when the first reply in
        // aBeginningCutOffByAnErrorIsDropped still sleeps while the recorder retries.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            int index;
            // Number and timestamp are taken under one lock, so index matches the position of its
            // time in requests.
            synchronized (requests) {
                index = requests.size();
                requests.add(System.nanoTime() / 1000000);
            }
            // Any exception from the reply, such as a write after the recorder dropped the
            // connection, is swallowed. The exchange is closed in every case, so the client sees
            // the response end.
            try {
                reply.send(exchange, index);
            } catch (Exception ignored) {
            } finally {
                exchange.close();
            }
        });
        server.start();
        // Every path falls under the "/" context, so /live is served like any other.
        return Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/live");
    }

    StreamRecorder record(Uri uri, CacheBuffer cache, File directory, long reserveBytes) {
        RequestConfig config = new RequestConfig(0);
        config.userAgent = "test";
        config.connectTimeoutMs = 5000;
        config.readTimeoutMs = readTimeoutMs;
        StreamRecorder recorder = new StreamRecorder(config, uri, cache, directory, reserveBytes);
        recorders.add(recorder);
        (recorder.worker = new Thread(recorder)).start();
        return recorder;
    }

    static void await(Object lock, BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for about 10 s, then fails with "timed out".
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // condition is evaluated while holding lock, the same monitor the tests hold when
            // reading cache fields.
            synchronized (lock) {
                if (condition.getAsBoolean()) {
                    return;
                }
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    static LiveStreamDataSource open(CacheBuffer cache, Uri uri, long position) throws IOException {
        LiveStreamDataSource source = new LiveStreamDataSource(cache);
        // position is the byte offset in the recording at which reading starts.
        source.open(new DataSpec(uri, 1, null, Collections.emptyMap(), position, -1, 0));
        return source;
    }

    static byte[] readFully(LiveStreamDataSource source, int length) throws IOException {
        byte[] data = new byte[length];
        for (int got = 0; got < length; ) {
            // read may return fewer bytes than asked, for example only what has been recorded so
            // far, so the loop repeats until length bytes have arrived.
            got += source.read(data, got, length - got);
        }
        return data;
    }

    @Test
    public void recordsToMemoryAndReadsBackWhileItGrows() throws Exception {
        // 3000 packets: 564 000 bytes and 29.99 s of clock.
        byte[] stream = ts(3000, 0);
        int half = 1500 * 188;
        Uri uri = serve((exchange, index) -> {
            if (index == 0) {
                send(exchange, 200, Arrays.copyOf(stream, half), Arrays.copyOfRange(stream, half, stream.length));
            } else {
                send(exchange, 404);
            }
        });
        // No directory, so the cache lives in memory: 262 144-byte chunks, a 60 s window and a 32
        // MiB limit.
        CacheBuffer cache = new CacheBuffer(null, 262144, 60_000_000L, 32 * MIB);
        StreamRecorder recorder = record(uri, cache, null, 0);
        LiveStreamDataSource source = open(cache, uri, 0);
        // The second half comes 300 ms later, so the reader has to wait for it.
        assertArrayEquals(stream, readFully(source, stream.length));
        synchronized (cache) {
            assertEquals(stream.length, cache.writtenBytes);
            assertEquals(stream.length, cache.totalBytes);
            // 564 000 bytes need three chunks of 262 144, since two full ones hold only 524 288.
            assertEquals(3, cache.chunks.size());
            assertEquals(2999 * 10000L, cache.newestChunk.endTimeUs);
        }
        // Nothing has left the 60 s window yet, so the start is the first packet's clock, 0.
        assertEquals(0, cache.startTimeUs());
        recorder.stop();
        // Once stopped, a reader at the end gets this IOException, not the -1 that a stream ending
        // by itself gives in errorsBeforeAnyData.
        try {
            source.read(new byte[1], 0, 1);
            fail();
        } catch (IOException expected) {
            assertEquals("Aufnahme beendet", expected.getMessage());
        }
    }

    @Test
    public void recordsToDiskKeepingTheWindowAndStopDeletesIt() throws Exception {
        // 3 670 016 / 188 gives 19 521 packets: 3 669 948 bytes, with the clock running from 0 to
        // 195.2 s.
        byte[] stream = ts(7 * MIB / 2 / 188, 0);
        Uri uri = serve((exchange, index) -> send(exchange, index == 0 ? 200 : 404, stream));
        File directory = folder.newFolder("rec");
        CacheBuffer cache = new CacheBuffer(directory, MIB, 60_000_000L, 1024L * MIB);
        StreamRecorder recorder = record(uri, cache, directory, 0);
        await(cache, () -> cache.writtenBytes == stream.length);
        synchronized (cache) {
            // 1 MiB chunks of about 56 s each: the two oldest are no longer needed for 60 s.
            assertEquals(2, cache.chunks.size());
            assertEquals(2 * MIB, cache.chunks.get(0).start);
            // totalBytes counts only the kept bytes, 3 669 948 − 2 097 152 = 1 572 796, while
            // writtenBytes still counts all of them.
            assertEquals(stream.length - 2 * MIB, cache.totalBytes);
            // Two files remain in the directory, as many as the kept chunks.
            assertEquals(2, directory.list().length);
        }
        // Position 0 is gone, so reading starts at the oldest chunk.
        LiveStreamDataSource source = open(cache, uri, 0);
        assertArrayEquals(Arrays.copyOfRange(stream, 2 * MIB, 2 * MIB + 4096), readFully(source, 4096));
        recorder.stop();
        // stop ends the worker within 2 s, deletes the whole directory and empties the chunk list.
        recorder.worker.join(2000);
        assertFalse(recorder.worker.isAlive());
        assertFalse(directory.exists());
        assertTrue(cache.chunks.isEmpty());
        // A second stop must not throw.
        recorder.stop();
    }

    @Test
    public void hlsPlaylistAndOtherFormatsAreRefused() throws Exception {
        // Request 0 gets an HLS playlist, later ones a 612-byte HTML page. Each loop pass starts a
        // new recorder that makes one request, so pass i sees request i.
        Uri uri = serve((exchange, index) -> send(exchange, 200, (index == 0
            ? "#EXTM3U\n#EXT-X-VERSION:3\n" : "<html><body>" + "x".repeat(600)).getBytes(StandardCharsets.UTF_8)));
        String[] expected = {"application/x-mpegURL", null};
        for (int i = 0; i < 2; i++) {
            CacheBuffer cache = new CacheBuffer(null, 262144, 60_000_000L, 32 * MIB);
            StreamRecorder recorder = record(uri, cache, null, 0);
            try {
                open(cache, uri, 0);
                fail();
            } catch (UnsupportedMimeException error) {
                // The playlist is refused with its mime type named; the unknown format is refused
                // with none.
                assertEquals(expected[i], error.mimeType);
            }
            recorder.worker.join(2000);
            assertFalse(recorder.worker.isAlive());
            // The two refusals leave different end states, 2 and 3, and no bytes written.
            assertEquals(2 + i, cache.state);
            assertEquals(0, cache.writtenBytes);
        }
    }

    @Test
    public void reconnectsAfterGrowingDelaysOnceDataCame() throws Exception {
        // Only request 0 succeeds. Because it brought data, the 500s after it are retried with
        // growing waits, not failed at once as the first-request 404 is in errorsBeforeAnyData.
        Uri uri = serve((exchange, index) -> send(exchange, index == 0 ? 200 : 500, ts(100, 0)));
        CacheBuffer cache = new CacheBuffer(null, 262144, 60_000_000L, 32 * MIB);
        record(uri, cache, null, 0);
        await(cache, () -> cache.error != null);
        // Five retries, after 0, 0.5, 1, 2 and 4 s; the last one's error fails the recording.
        assertEquals(6, requests.size());
        long[] delays = {0, 500, 1000, 2000, 4000};
        for (int i = 0; i < 5; i++) {
            long gap = requests.get(i + 1) - requests.get(i);
            // Each gap may be up to 50 ms early or 400 ms late, to allow for thread scheduling.
            assertTrue("retry " + i + ": " + requests, gap >= delays[i] - 50 && gap < delays[i] + 400);
        }
        // The error kept is that of the last 500.
        assertEquals(500, ((InvalidResponseCodeException) cache.error).responseCode);
    }

    @Test
    public void aBeginningCutOffByAnErrorIsDropped() throws Exception {
        byte[] stream = ts(100, 0);
        Uri uri = serve((exchange, index) -> {
            if (index == 0) {
                // 100 bytes, too few to decide, then silence until the read times out.
                send(exchange, 200, Arrays.copyOf(ts(1, 50), 100));
                Thread.sleep(1000);
            } else {
                send(exchange, 200, stream);
            }
        });
        CacheBuffer cache = new CacheBuffer(null, 262144, 60_000_000L, 32 * MIB);
        // Set before record reads it, so the 1 s silence in reply 0 outlasts the 300 ms read
        // timeout.
        readTimeoutMs = 300;
        record(uri, cache, null, 0);
        // Reading from 0 yields exactly the retry's stream: the cut-off 100 bytes left nothing
        // behind.
        assertArrayEquals(stream, readFully(open(cache, uri, 0), stream.length));
    }

    @Test
    public void timestampsJumpingAfterReconnectFailTheRecording() throws Exception {
        // This body's clock starts at 100 s; the reconnect's body starts again at 0 s, a jump
        // backwards.
        byte[] before = ts(100, 100);
        Uri uri = serve((exchange, index) -> send(exchange, 200, index == 0 ? before : ts(100, 0)));
        CacheBuffer cache = new CacheBuffer(null, 262144, 60_000_000L, 32 * MIB);
        record(uri, cache, null, 0);
        LiveStreamDataSource source = open(cache, uri, 0);
        // The bytes recorded before the error are served first.
        assertArrayEquals(before, readFully(source, before.length));
        try {
            // Reading on must end in the error; a normal end of data would fall through to fail().
            while (source.read(new byte[4096], 0, 4096) > 0) {
            }
            fail();
        } catch (IOException error) {
            assertEquals("stream restarted", error.getMessage());
        }
    }

    @Test
    public void errorsBeforeAnyData() throws Exception {
        // A bad status fails the recording at once, without a retry.
        Uri uri = serve((exchange, index) -> send(exchange, 404));
        CacheBuffer cache = new CacheBuffer(null, 262144, 60_000_000L, 32 * MIB);
        StreamRecorder recorder = record(uri, cache, null, 0);
        recorder.worker.join(5000);
        // Exactly one request, so there was no retry.
        assertEquals(1, requests.size());
        try {
            // Opening a failed recording throws the recorder's own error.
            open(cache, uri, 0);
            fail();
        } catch (InvalidResponseCodeException error) {
            assertEquals(404, error.responseCode);
        }
        // An empty stream gets one retry, then the recording ends and reads give -1.
        server.stop(0);
        // Clearing also restarts reply indices at 0, since index is the list's size.
        requests.clear();
        uri = serve((exchange, index) -> send(exchange, 200));
        cache = new CacheBuffer(null, 262144, 60_000_000L, 32 * MIB);
        recorder = record(uri, cache, null, 0);
        recorder.worker.join(5000);
        // Two requests: the first plus one retry.
        assertEquals(2, requests.size());
        assertEquals(-1, open(cache, uri, 0).read(new byte[10], 0, 10));
    }

    @Test
    public void adjustBufferForLowDiskShrinksTheLimit() throws Exception {
        File directory = folder.newFolder("low");
        // An unlimited window, so only the byte limit can trim.
        CacheBuffer cache = new CacheBuffer(directory, MIB, Long.MAX_VALUE, 1024L * MIB);
        // 3.5 MiB appended directly, with no recorder thread: chunks of 1, 1, 1 and 0.5 MiB.
        cache.append(new byte[7 * MIB / 2], 7 * MIB / 2);
        // Never requested: adjustBufferForLowDisk is called directly and no worker is started.
        Uri uri = Uri.parse("http://127.0.0.1/");
        // No reserve: any free space is at least half of it, so nothing changes.
        new StreamRecorder(new RequestConfig(0), uri, cache, directory, 0).adjustBufferForLowDisk();
        assertEquals(1024L * MIB, cache.limit);
        // A reserve beyond any disk: the limit drops to its floor of two chunks, oldest chunks go.
        new StreamRecorder(new RequestConfig(0), uri, cache, directory, Long.MAX_VALUE).adjustBufferForLowDisk();
        assertEquals(2L * MIB, cache.limit);
        // Oldest chunks go until the total fits 2 MiB. Dropping two of the 3.5 MiB leaves 1.5 MiB
        // in two chunks, hence two files.
        assertEquals(3 * MIB / 2, cache.totalBytes);
        assertEquals(2, directory.list().length);
    }
}
