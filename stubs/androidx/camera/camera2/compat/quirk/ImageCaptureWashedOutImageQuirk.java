// Stand-in for CameraX camera-pipe's ImageCaptureWashedOutImageQuirk, written from its callers here.
package androidx.camera.camera2.compat.quirk;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The quirk of cameras whose flash captures come out washed out. */
public class ImageCaptureWashedOutImageQuirk {
    /** Models (upper case) whose back camera gives washed-out flash captures. */
    public static final Set<String> a = new HashSet<>(Arrays.asList("SM-G920V", "SM-G920F", "SM-G925F"));
}
