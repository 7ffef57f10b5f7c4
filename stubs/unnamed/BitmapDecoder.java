// Stand-in for the image library's platform bitmap decoder: it decodes nothing and returns null.
package unnamed;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * Stand-in for the image library's platform decoder, a decoding engine this host does not have.
 * It decodes nothing: decode answers null, so a subclass takes its own fallback path.
 */
public abstract class BitmapDecoder {
    public final BitmapPool bitmapPool;

    protected BitmapDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    public Bitmap decode(ByteBuffer byteBuffer, DecodeOptions opts) {
        return null;
    }
}
