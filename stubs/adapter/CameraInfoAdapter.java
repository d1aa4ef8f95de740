// Stand-in for CameraX camera2's camera info, written from its callers here.
package adapter;

import info.CameraInfoSource;

/** The camera info of the camera with this id. */
public class CameraInfoAdapter implements CameraInfoSource {
    public final String cameraId;

    public CameraInfoAdapter(String cameraId) {
        this.cameraId = cameraId;
    }
}
