// Stand-in for CameraX's CameraInfo: what is known of one camera, with live camera and zoom state; the camera device is absent, so the states change only when set.
package camera;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.d0_2;

public class CameraInfo {
    public final String cameraId;
    public final int lensFacing;
    public final int sensorRotationDegrees;
    /** The camera's open/closed state. */
    public final d0_2 cameraState = new d0_2();
    /** The camera's zoom ratio and linear zoom. */
    public final d0_2 zoomState = new d0_2();

    public CameraInfo(String cameraId, int lensFacing, int sensorRotationDegrees) {
        this.cameraId = cameraId;
        this.lensFacing = lensFacing;
        this.sensorRotationDegrees = sensorRotationDegrees;
    }

    public String getId() {
        return cameraId;
    }

    public b0_2 getCameraState() {
        return cameraState;
    }

    public b0_2 getZoomState() {
        return zoomState;
    }
}
