// Stand-in for CameraX camera-pipe's TorchFlashRequiredFor3aUpdateQuirk, written from its callers here.
package androidx.camera.camera2.compat.quirk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The quirk of front cameras that need the torch to update 3A for a flash capture. */
public class TorchFlashRequiredFor3aUpdateQuirk {
    /** Models (upper case) whose front camera needs the torch for 3A with a screen flash. */
    public static final ArrayList<String> a = new ArrayList<>(Arrays.asList("PIXEL 6A", "PIXEL 6 PRO", "PIXEL 7", "PIXEL 7A", "PIXEL 7 PRO", "PIXEL 8", "PIXEL 8 PRO"));
}
