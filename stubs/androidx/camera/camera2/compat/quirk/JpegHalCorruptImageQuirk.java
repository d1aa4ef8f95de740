// Stand-in for CameraX camera-pipe's JpegHalCorruptImageQuirk, written from its callers here.
package androidx.camera.camera2.compat.quirk;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The quirk of devices whose camera HAL corrupts JPEG images. */
public class JpegHalCorruptImageQuirk {
    /** Devices (lower case Build.DEVICE) whose HAL corrupts JPEG images. */
    public static final Set<String> a = new HashSet<>(Arrays.asList("heroqltevzw", "heroqltetmo"));
}
