// Stand-in for camera-camera2-pipe's CameraDevices, written from its callers here.
package d0;

import y.f0_2;
import y.r_2;

public abstract class b_2 {
    /** The metadata of camera cameraId. */
    public abstract r_2 d(String cameraId);

    /** The metadata of camera cameraId of devices; f0_2 when it cannot be read. */
    public static r_2 b(b_2 devices, String cameraId) throws f0_2 {
        try {
            return devices.d(cameraId);
        } catch (IllegalStateException e) {
            throw new f0_2(e);
        }
    }
}
