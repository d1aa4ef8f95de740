// Stand-in for Glide's BitmapEncoder, written from its callers here.
package b8;

import android.graphics.Bitmap;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes a bitmap resource as PNG when it has alpha, else as JPEG at quality 90. */
public class b_2 implements s7.l_2 {
    @Override
    public boolean i(Object data, File file, s7.i options) {
        Bitmap bitmap = (Bitmap) ((u7.w_2) data).get();
        Bitmap.CompressFormat format = bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The options are ignored here, unlike Glide, which reads the format and quality from
            // them and defaults the quality to 90.
            return bitmap.compress(format, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public int e(s7.i options) {
        return 2;
    }
}
