// Stand-in for Media3's HlsMediaSource (not served here): only its Factory's settings.
package androidx.media3.exoplayer.hls;

import unnamed.DrmProvider;
import unnamed.ExtractorFactory;
import unnamed.ExtractorsProvider;
import unnamed.RetryPolicy;
import unnamed.SourceProvider;
import unnamed.Util;

public final class HlsMediaSource {
    public static final class Factory {
        public final SourceProvider dataSourceFactory;
        public DrmProvider drmProvider;
        public Object drmUuid;
        public int drmMode = 1;
        public ExtractorFactory extractorFactory = new ExtractorsProvider(0, null);
        public Object playlistParserFactory = new Object();
        public RetryPolicy loadErrorPolicy = new RetryPolicy(3);
        public Object sequenceableLoaderFactory = new Object();
        public RetryPolicy playlistLoadErrorPolicy = new RetryPolicy(3);
        public boolean allowChunklessPreparation;
        public int extraFlags;
        public long timestampOffsetUs = Util.TIME_UNSET;

        /**
         * Takes any object, whereas Media3's Factory constructor takes a DataSource.Factory.
         */
        public Factory(Object dataSourceFactory) {
            this.dataSourceFactory = new SourceProvider(dataSourceFactory);
        }
    }
}
