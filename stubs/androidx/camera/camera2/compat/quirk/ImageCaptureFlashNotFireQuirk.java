// Stand-in for CameraX camera-pipe's ImageCaptureFlashNotFireQuirk, written from its callers here.
package androidx.camera.camera2.compat.quirk;

import java.util.Arrays;
import java.util.List;

/** The quirk of cameras whose flash does not fire for still captures. */
public class ImageCaptureFlashNotFireQuirk {
    /** Models (lower case) whose flash does not fire on any camera. */
    public static final List<String> a = Arrays.asList("itel w6004");
    /** Models (lower case) whose front flash does not fire. */
    public static final List<String> b = Arrays.asList("sm-j700f", "sm-j710f");
}
