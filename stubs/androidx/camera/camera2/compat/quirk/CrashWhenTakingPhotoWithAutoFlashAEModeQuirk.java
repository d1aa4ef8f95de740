// Stand-in for CameraX camera-pipe's CrashWhenTakingPhotoWithAutoFlashAEModeQuirk, written from its callers here.
package androidx.camera.camera2.compat.quirk;

import android.os.Build;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** The quirk of devices that crash taking a photo in auto-flash AE mode. */
public class CrashWhenTakingPhotoWithAutoFlashAEModeQuirk {
    static final List<String> MODELS = Arrays.asList("sm-j700f", "sm-j710f");

    public static boolean load() {
        return MODELS.contains(Build.MODEL.toLowerCase(Locale.US));
    }
}
