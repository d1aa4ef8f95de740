// Stand-in for CameraX's surface config size tier, with the fixed size of each feature-combination tier.
package imaging;

import android.util.Size;

public enum ImageData {
    VGA(640, 480),
    X_VGA(1024, 768),
    S720P_16_9(1280, 720),
    PREVIEW(0, 0),
    S1080P_4_3(1440, 1080),
    S1080P_16_9(1920, 1080),
    S1440P_4_3(1920, 1440),
    S1440P_16_9(2560, 1440),
    UHD(3840, 2160),
    RECORD(0, 0),
    MAXIMUM(0, 0),
    MAXIMUM_4_3(0, 0),
    MAXIMUM_16_9(0, 0),
    ULTRA_MAXIMUM(0, 0),
    NOT_SUPPORT(0, 0);

    /** The tier's fixed size, or 0x0 where it depends on the device. */
    public final Size size;

    ImageData(int width, int height) {
        this.size = new Size(width, height);
    }
}
