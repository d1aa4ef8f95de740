// Stand-in for CameraX's StillCaptureFlashStopRepeatingQuirk, written from its callers here.
package androidx.camera.camera2.compat.quirk;

import android.os.Build;

/** Devices whose flash still capture needs the repeating request stopped first. */
public class StillCaptureFlashStopRepeatingQuirk {
    /** Whether this device has the quirk. */
    public static boolean load() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
