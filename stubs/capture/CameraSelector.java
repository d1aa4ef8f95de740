// Stand-in for CameraX's CameraSelector, written from its callers here.
package capture;

import cameras.AckTask;
import java.util.LinkedHashSet;
import java.util.Set;

/** Picks the cameras facing one way: 0 front, 1 back, null any. */
public final class CameraSelector {
    public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector(0);
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector(1);

    public final Integer lensFacing;

    public CameraSelector(Integer lensFacing) {
        this.lensFacing = lensFacing;
    }

    public Integer getLensFacing() {
        return lensFacing;
    }

    /** The given cameras that face this way; throws IllegalArgumentException when there is none. */
    public LinkedHashSet<AckTask> filter(Set<?> cameras) {
        LinkedHashSet<AckTask> result = new LinkedHashSet<>();
        for (Object camera : cameras) {
            AckTask task = (AckTask) camera;
            if (lensFacing == null || task.getInfo().lensFacing == lensFacing) {
                result.add(task);
            }
        }
        if (result.isEmpty()) {
            throw new IllegalArgumentException("No available camera can be found in " + cameras);
        }
        return result;
    }
}
