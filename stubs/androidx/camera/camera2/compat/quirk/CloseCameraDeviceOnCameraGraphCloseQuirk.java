// Stand-in for CameraX camera-pipe's CloseCameraDeviceOnCameraGraphCloseQuirk, written from its callers here.
package androidx.camera.camera2.compat.quirk;

import android.os.Build;

/** The quirk of devices whose camera must be closed whenever a camera graph closes. */
public class CloseCameraDeviceOnCameraGraphCloseQuirk {
    /** Whether this device has the quirk: here, devices before Android 10. */
    public static boolean load() {
        return Build.VERSION.SDK_INT < 29;
    }
}
