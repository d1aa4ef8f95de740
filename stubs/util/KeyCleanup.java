// Stand-in for CameraX's ImageUtil bitmap conversion, written from its callers here.
package util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import imaging.ImageProxy;
import java.nio.ByteBuffer;

public final class KeyCleanup {
    private KeyCleanup() {
    }

    /** The image as a bitmap: RGBA_8888 pixels are copied, JPEG (and JPEG_R) data is decoded. */
    public static Bitmap toBitmap(ImageProxy image) {
        int format = image.getFormat();
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        buffer.rewind();
        if (format == PixelFormat.RGBA_8888) {
            Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(buffer);
            return bitmap;
        }
        if (format == ImageFormat.JPEG || format == ImageFormat.JPEG_R) {
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                throw new UnsupportedOperationException("Decode jpeg byte array failed");
            }
            return bitmap;
        }
        // YUV_420_888 images also end up here, whereas CameraX's ImageUtil converts them to a
        // bitmap.
        throw new IllegalArgumentException("Incorrect image format of the input image proxy: " + format);
    }
}
