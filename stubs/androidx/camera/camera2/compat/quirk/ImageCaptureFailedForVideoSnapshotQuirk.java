// Stand-in for CameraX camera-pipe's ImageCaptureFailedForVideoSnapshotQuirk, written from its callers here.
package androidx.camera.camera2.compat.quirk;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The quirk of devices whose still captures fail while video is recording. */
public class ImageCaptureFailedForVideoSnapshotQuirk {
    /** Models (lower case) whose captures fail while recording. */
    public static final Set<String> a = new HashSet<>(Arrays.asList("itel l6006", "itel w6004", "itel w5006"));
}
