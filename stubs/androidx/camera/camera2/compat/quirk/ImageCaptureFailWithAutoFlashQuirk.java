// Stand-in for CameraX camera-pipe's ImageCaptureFailWithAutoFlashQuirk, written from its callers here.
package androidx.camera.camera2.compat.quirk;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The quirk of cameras whose captures fail with auto flash. */
public class ImageCaptureFailWithAutoFlashQuirk {
    /** Models (lower case) whose front camera fails captures with auto flash. */
    public static final Set<String> a = new HashSet<>(Arrays.asList("sm-j700f", "sm-j710f"));
}
