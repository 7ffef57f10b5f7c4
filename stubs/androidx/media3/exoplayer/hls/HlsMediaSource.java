// Stand-in for Media3's HlsMediaSource (not served here): only its Factory's settings, under the
// field names the app reads.
package androidx.media3.exoplayer.hls;

import unnamed.DrmProvider;
import unnamed.ExtractorFactory;
import unnamed.ExtractorsProvider;
import unnamed.RetryPolicy;
import unnamed.SourceProvider;

public final class HlsMediaSource {
    public static final class Factory {
        public final SourceProvider a;
        public DrmProvider b;
        public Object c;
        public int d = 1;
        public ExtractorFactory e = new ExtractorsProvider(0, null);
        public Object f = new Object();
        public RetryPolicy g = new RetryPolicy(3);
        public Object h = new Object();
        public RetryPolicy i = new RetryPolicy(3);
        public boolean j;
        public int k;
        public long l = -9223372036854775807L;

        public Factory(Object dataSourceFactory) {
            a = new SourceProvider(dataSourceFactory);
        }
    }
}
