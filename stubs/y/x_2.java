// Stand-in for camera-camera2-pipe's CameraPipe: it reads camera metadata from the platform and opens no camera.
package y;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import java.util.HashMap;
import java.util.Map;

public class x_2 extends d0.b_2 {
    public final Context context;
    /** The pipe's component (its providers). */
    public app.camera.h_2 a;
    /** Guards d, set once the pipe is shut down. */
    public final Object c = new Object();
    public boolean d;
    private final Map<String, r_2> metadata = new HashMap<>();

    public x_2(Context context) {
        this.context = context;
    }

    /** The camera devices this pipe reaches (the pipe itself). */
    public x_2 b() {
        return this;
    }

    /** The metadata of camera {@code cameraId}, read once. */
    public synchronized r_2 d(String cameraId) {
        r_2 found = metadata.get(cameraId);
        if (found == null) {
            try {
                CameraManager manager = context.getSystemService(CameraManager.class);
                found = new z.i0_2(cameraId, manager.getCameraCharacteristics(cameraId));
            } catch (CameraAccessException e) {
                throw new IllegalStateException("Camera " + cameraId + " is not available", e);
            }
            metadata.put(cameraId, found);
        }
        return found;
    }
}
