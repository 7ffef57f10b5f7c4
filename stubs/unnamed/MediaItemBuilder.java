// Stand-in for ExoPlayer's media item builder.
package unnamed;

import android.net.Uri;

import java.util.List;

public final class MediaItemBuilder {
    public DrmConfig drmConfig;
    public DrmConfig drmInfo;
    public List subtitles;
    public List extraData;
    public AdsConfig adsConfig;
    public LiveSettings liveConfig;
    public long startPositionUs;
    public Uri uri;
    public String mimeType;

    public MediaEntry build() {
        // DRM, ads and extra data set here are dropped.
        return new MediaEntry(new MediaEntry.LocalConfiguration(uri, mimeType, subtitles), liveConfig, startPositionUs);
    }
}
