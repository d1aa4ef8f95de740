// Stand-in for CameraX camera-pipe's JpegCaptureDownsizingQuirk, written from its callers here.
package androidx.camera.camera2.compat.quirk;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The quirk of front cameras whose JPEG captures come out smaller than asked. */
public class JpegCaptureDownsizingQuirk {
    /** The one instance. */
    public static final JpegCaptureDownsizingQuirk a = new JpegCaptureDownsizingQuirk();
    /** Models (lower case) whose front camera downsizes JPEG captures. */
    public static final Set<String> b = new HashSet<>(Arrays.asList("redmi note 8", "redmi note 8t"));
}
