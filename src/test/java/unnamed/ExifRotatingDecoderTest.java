/*
 * Checks that ExifRotatingDecoder turns encoded bytes into a bitmap with the requested rotation
 * and config, leaves the buffer's position where it was, and returns null when the bytes don't
 * decode.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;

@RunWith(RobolectricTestRunner.class)
public class ExifRotatingDecoderTest {
    @Test
    public void decodesRotatesAndConverts() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4×2 PNG rotated by 90 degrees must come back 2 wide and 4 high.
        ImageIO.write(new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        ByteBuffer bytes = ByteBuffer.wrap(png.toByteArray());
        Bitmap bitmap = new ExifRotatingDecoder(new BitmapPool(), 0)
                .decode(bytes, new DecodeOptions(90, Bitmap.Config.RGB_565));
        assertEquals(2, bitmap.getWidth());
        assertEquals(4, bitmap.getHeight());
        assertEquals(Bitmap.Config.RGB_565, bitmap.getConfig());
        // Decoding must not consume the buffer, so its position is still 0 afterwards.
        assertEquals(0, bytes.position());
        // Bytes that decode nowhere give no bitmap, rotated or not.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        assertNull(new ExifRotatingDecoder(new BitmapPool(), 0)
                .decode(ByteBuffer.wrap(new byte[] {1, 2, 3}), new DecodeOptions(90, null)));
    }
}
