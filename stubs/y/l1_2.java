// Stand-in for camera-pipe's StreamFormat names, written from its callers here.
package y;

import android.graphics.ImageFormat;

public final class l1_2 {
    private l1_2() {
    }

    /** The name of an image format, or its number when it has none here. */
    public static String b(int format) {
        switch (format) {
            case ImageFormat.JPEG:
                return "JPEG";
            case ImageFormat.YUV_420_888:
                return "YUV_420_888";
            case ImageFormat.PRIVATE:
                return "PRIVATE";
            case ImageFormat.RAW_SENSOR:
                return "RAW_SENSOR";
            // Only four names here; camera-pipe's StreamFormat names more, NV21 among them.
            default:
                return "UNKNOWN(" + format + ")";
        }
    }
}
