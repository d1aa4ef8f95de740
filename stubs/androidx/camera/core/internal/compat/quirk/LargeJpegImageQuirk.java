// Stand-in for CameraX's LargeJpegImageQuirk, written from its callers here.
package androidx.camera.core.internal.compat.quirk;

import android.os.Build;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** The quirk of devices whose JPEG buffers carry padding after the end-of-image marker. */
public class LargeJpegImageQuirk {
    /** Samsung models (upper case) known to pad their JPEG output. */
    public static final Set<String> a = new HashSet<>(Arrays.asList("SM-A520F", "SM-A520L", "SM-A520K", "SM-A520S"));

    /** Whether the device is a vivo phone, whose JPEG output is padded too. */
    public static boolean e() {
        return "vivo".equalsIgnoreCase(Build.BRAND);
    }

    /** Whether this device has the quirk. */
    public static boolean load() {
        return ("Samsung".equalsIgnoreCase(Build.BRAND) && a.contains(Build.MODEL.toUpperCase(Locale.US))) || e();
    }
}
