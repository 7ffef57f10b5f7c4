/*
 * Tests HlsPlaylistLoader's request path and the LoadEvent it reports. ManifestSource serves a
 * fixed JSON manifest from memory and records the DataSpec it was opened with, so a test can
 * inspect the URI the loader built. The main test sets the loader's fields directly and calls
 * requestPlaylist. It then joins the loading thread and drains the main looper so the parsed
 * manifest has been handed back before it is read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HlsPlaylistLoaderTest {
    private static final byte[] MANIFEST =
            "{\"VERSION\":1,\"TTL\":60,\"PATHWAY-PRIORITY\":[\"B\",\"A\"]}".getBytes(StandardCharsets.UTF_8);

    /** Answers every open with MANIFEST and keeps the request. */
    static final class ManifestSource extends BaseDataSource {
        /**
         * Every read draws from this one stream, which returns -1 once the manifest is used up and
         * so ends the load.
         */
        final ByteArrayInputStream body = new ByteArrayInputStream(MANIFEST);
        DataSpec opened;

        ManifestSource() {
            super(true);
        }

        @Override
        public Uri getUri() {
            // Valid only after open, because opened is null until then.
            return opened.uri;
        }

        @Override
        public long open(DataSpec dataSpec) {
            opened = dataSpec;
            // Reports the full manifest length as the number of bytes this open will yield.
            return MANIFEST.length;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) {
            return body.read(buffer, offset, length);
        }

        @Override
        public void close() {}

        @Override
        public Map<String, List<String>> getResponseHeaders() {
            return Map.of("Content-Type", List.of("application/json"));
        }
    }

    @Test
    public void requestsWithPathwayAndThroughputAndKeepsTheManifest() throws Exception {
        ManifestSource source = new ManifestSource();
        HlsPlaylistLoader loader = new HlsPlaylistLoader(() -> source);
        loader.uri = Uri.parse("https://cdn.test/steering.json?session=7");
        PlaylistData data = new PlaylistData();
        // Loader state is set field by field: an initialized playlist on pathway A with a
        // throughput estimate of 2,000,000, a fresh PlaylistLoader, and started, without which
        // requestPlaylist throws.
        data.initialized = true;
        data.pathwayId = "A";
        data.throughputEstimator = new ThroughputEstimator(2_000_000);
        loader.playlistState = new StateHolder(data);
        loader.playlistLoader = new PlaylistLoader();
        loader.started = true;
        loader.requestPlaylist();
        // The load runs on the PlaylistLoader's thread; joining it and then idling the main looper
        // lets the result be posted back before the assertions.
        loader.playlistLoader.thread.join();
        shadowOf(Looper.getMainLooper()).idle();
        // Pathway and throughput are appended as query parameters after the existing session
        // parameter.
        assertEquals("https://cdn.test/steering.json?session=7&_HLS_pathway=A&_HLS_throughput=2000000",
                source.opened.uri.toString());
        // The manifest's PATHWAY-PRIORITY order, B then A, is kept as parsed.
        assertEquals(List.of("B", "A"), loader.manifest.pathwayPriority);
    }

    @Test
    public void requestBeforeStartThrows() {
        HlsPlaylistLoader loader = new HlsPlaylistLoader(ManifestSource::new);
        // With started left false, requestPlaylist throws IllegalStateException.
        assertThrows(IllegalStateException.class, loader::requestPlaylist);
    }

    @Test
    public void loadEventCopiesTheSourcesUriHeadersAndBytes() throws Exception {
        Uri uri = Uri.parse("https://cdn.test/steering.json");
        // After load, buildLoadEvent is expected to copy the source's URI, response headers and
        // byte count, and to take the 20 passed in as the load duration.
        LoadRequest request = new LoadRequest(new ManifestSource(),
                new DataSpec(uri, 1, null, Collections.emptyMap(), 0, -1, 0), 8, new Factory(2));
        request.load();
        LoadEvent event = HlsPlaylistLoader.buildLoadEvent(request, 1_000, 20);
        assertEquals(uri, event.uri);
        assertEquals(List.of("application/json"), event.responseHeaders.get("Content-Type"));
        assertEquals(MANIFEST.length, event.bytesLoaded);
        assertEquals(20, event.loadDurationMs);
    }
}
