// Stand-in for CameraX's camera coordinator as the camera id list feeds it, written from its callers here.
package cameraimpl;

import java.util.List;

public interface CallDirectory {
    /** The cameras now present, by id. */
    void onCameraIdsChanged(List cameraIds);
}
