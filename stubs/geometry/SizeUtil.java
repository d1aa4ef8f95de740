// Stand-in for CameraX's SizeUtil, written from its callers here.
package geometry;

import android.util.Size;

public final class SizeUtil {
    public static final Size ZERO_SIZE = new Size(0, 0);

    private SizeUtil() {
    }

    /** The pixel count of {@code size}. */
    public static int area(Size size) {
        return size.getWidth() * size.getHeight();
    }
}
