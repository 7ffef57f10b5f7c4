// Stand-in for ExoPlayer's media item: its URI, MIME type and subtitles.
package unnamed;

import android.net.Uri;

import java.util.List;

/**
 * Unlike Media3's MediaItem, this stub carries no media ID, metadata or clipping configuration.
 */
public final class MediaEntry {
    public final LocalConfiguration localConfiguration;
    public final LiveSettings liveConfiguration;
    public final long startPositionUs;

    public MediaEntry(LocalConfiguration localConfiguration, LiveSettings liveConfiguration, long startPositionUs) {
        this.localConfiguration = localConfiguration;
        this.liveConfiguration = liveConfiguration;
        this.startPositionUs = startPositionUs;
    }

    public static final class LocalConfiguration {
        public final Uri uri;
        public final String mimeType;
        public final List subtitles;

        public LocalConfiguration(Uri uri, String mimeType, List subtitles) {
            this.uri = uri;
            this.mimeType = mimeType;
            this.subtitles = subtitles;
        }
    }
}
