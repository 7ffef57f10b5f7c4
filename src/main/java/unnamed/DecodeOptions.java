package unnamed;

import android.graphics.Bitmap;

/** How a decoded bitmap is to come out: turned by rotationDegrees and in the given config. */
public final class DecodeOptions {
    public final int rotationDegrees;
    public final Bitmap.Config config;

    public DecodeOptions(int rotationDegrees, Bitmap.Config config) {
        this.rotationDegrees = rotationDegrees;
        this.config = config;
    }
}
