// Stand-in for Media3's Util.DEVICE_DEBUG_INFO, written from its callers here.
package media;

import android.os.Build;

public final class PlatformInfo {
    /** Device, model, manufacturer and SDK level, as Media3 logs them. */
    public static final String deviceInfo = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private PlatformInfo() {
    }
}
