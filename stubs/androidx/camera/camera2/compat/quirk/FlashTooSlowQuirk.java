// Stand-in for CameraX camera-pipe's FlashTooSlowQuirk, written from its callers here.
package androidx.camera.camera2.compat.quirk;

import java.util.Arrays;
import java.util.List;

/** The quirk of cameras whose flash fires too late for the capture. */
public class FlashTooSlowQuirk {
    /** Parts of model names (upper case) whose back flash fires too late. */
    public static final List<String> a = Arrays.asList("PIXEL 3A", "PIXEL 3A XL", "SM-A320");
}
