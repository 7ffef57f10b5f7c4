/*
 * Bitmap decoder whose behavior depends on mode. In mode 0 the base decoder is tried first and its
 * result is returned unchanged. Only when that result is null are the bytes decoded with
 * BitmapFactory, rotated by the requested degrees and converted to the requested config. Other
 * modes always convert the base decoder's result to the requested config.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

public final class ExifRotatingDecoder
    extends BitmapDecoder {
    public final int mode;

    @Override
    public final Bitmap decode(@NonNull ByteBuffer byteBuffer, @NonNull DecodeOptions opts) {
        switch (mode) {
            case 0:
                Bitmap bitmap = super.decode(byteBuffer, opts);

                if (bitmap == null) {
                    // Copies the remaining bytes, then rewinds the buffer to position 0 so it can
                    // be read again from the start.
                    int length = byteBuffer.remaining();
                    byte[] bytes = new byte[length];
                    byteBuffer.get(bytes);
                    byteBuffer.rewind();


                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, length, options);

                    if (bitmap != null && opts.rotationDegrees != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(opts.rotationDegrees);
                        // Rotating by 90 or 270 degrees swaps the dimensions, so 400x300 becomes
                        // 300x400. The unrotated source is recycled once the copy exists.
                        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        bitmap.recycle();
                        return BitmapConfigs.convert(rotatedBitmap, opts.config);
                    }

                    return BitmapConfigs.convert(bitmap, opts.config);
                }


                return bitmap;
            default:
                return BitmapConfigs.convert(super.decode(byteBuffer, opts), opts.config);
        }
    }

    public ExifRotatingDecoder(BitmapPool bitmapPool, int id) {
        super(bitmapPool);
        this.mode=id;
    }

}
