// Stand-in for AndroidX ExifInterface, written from its callers here.
package b3;

import android.media.ExifInterface;
import java.io.IOException;
import java.io.InputStream;

/** EXIF reader over a stream; n() gives the rotation the orientation tag asks for. */
public class h_2 {
    public final ExifInterface exif;

    public h_2(InputStream stream) throws IOException {
        this.exif = new ExifInterface(stream);
    }

    /** Clockwise rotation in degrees: 0, 90, 180 or 270. */
    public int n() {
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
            // Here transpose gives 90 and transverse 270; AndroidX gives transpose 270 and
            // transverse 90.
            case ExifInterface.ORIENTATION_TRANSPOSE:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
            case ExifInterface.ORIENTATION_TRANSVERSE:
                return 270;
            default:
                return 0;
        }
    }
}
