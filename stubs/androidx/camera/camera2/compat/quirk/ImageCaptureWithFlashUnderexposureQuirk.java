// Stand-in for CameraX camera-pipe's ImageCaptureWithFlashUnderexposureQuirk, written from its callers here.
package androidx.camera.camera2.compat.quirk;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The quirk of cameras whose flash captures are underexposed. */
public class ImageCaptureWithFlashUnderexposureQuirk {
    /** Models (lower case) whose back camera underexposes flash captures. */
    public static final Set<String> a = new HashSet<>(Arrays.asList("sm-a260f", "sm-j260f", "sm-j530f"));
}
