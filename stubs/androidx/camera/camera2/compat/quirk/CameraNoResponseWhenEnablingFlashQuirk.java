// Stand-in for CameraX camera-pipe's CameraNoResponseWhenEnablingFlashQuirk, written from its callers here.
package androidx.camera.camera2.compat.quirk;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The quirk of cameras that stop answering when the flash is turned on. */
public class CameraNoResponseWhenEnablingFlashQuirk {
    /** Models (upper case) whose back camera stops answering when the flash is turned on. */
    public static final Set<String> a = new HashSet<>(Arrays.asList("SM-N9200", "SM-N9208", "SAMSUNG-SM-N920A", "SM-N920C", "SM-N920F", "SM-N920G"));
}
