// Stand-in for camera-camera2-pipe's Camera2 metadata (a camera's characteristics), written from its callers here.
package z;

import android.hardware.camera2.CameraCharacteristics;

public class i0_2 implements y.r_2 {
    public final String a;
    public final CameraCharacteristics b;

    public i0_2(String cameraId, CameraCharacteristics characteristics) {
        this.a = cameraId;
        this.b = characteristics;
    }

    @Override
    public Object c(CameraCharacteristics.Key key) {
        return b.get(key);
    }
}
