// Stand-in for CameraX camera-pipe's UltraWideFlashCaptureUnderexposureQuirk, written from its callers here.
package androidx.camera.camera2.compat.quirk;

import java.util.Arrays;
import java.util.List;

/** The quirk of ultra-wide cameras whose flash captures are underexposed. */
public class UltraWideFlashCaptureUnderexposureQuirk {
    /** Parts of model names (lower case) whose back ultra-wide camera underexposes flash captures. */
    public static final List<String> a = Arrays.asList("sm-s901", "sm-s906", "sm-s908");
}
