// Stand-in for CameraX's CameraRepository, written from its callers here.
package cameras;

import java.util.LinkedHashSet;

/** The cameras of the device; none here, as no camera device runs. */
public class CameraRegistry {
    public final LinkedHashSet<AckTask> cameras = new LinkedHashSet<>();

    public LinkedHashSet<AckTask> getCameras() {
        return new LinkedHashSet<>(cameras);
    }
}
