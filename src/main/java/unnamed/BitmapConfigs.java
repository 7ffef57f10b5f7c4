package unnamed;

import android.graphics.Bitmap;

/** Bitmap config helpers. */
public final class BitmapConfigs {
    private BitmapConfigs() {}

    /**
     * Returns the bitmap in the given config: itself when it has it already (or no config or no
     * bitmap is given), else a copy, and the original is recycled.
     */
    public static Bitmap convert(Bitmap bitmap, Bitmap.Config config) {
        if (bitmap == null || config == null || bitmap.getConfig() == config) {
            return bitmap;
        }
        Bitmap converted = bitmap.copy(config, bitmap.isMutable());
        bitmap.recycle();
        return converted;
    }
}
