// Stand-in for camera-pipe's camera availability callback, written from its callers here.
package z;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import java.util.Arrays;

/** On each availability change sends the camera ids into the producer scope, read from entry k0 or source r0. */
public class j0_2 extends CameraManager.AvailabilityCallback {
    public final ag.x_2 scope;
    public final k0_2 k0;
    public final r0_2 r0;

    public j0_2(ag.x_2 scope, k0_2 entry) {
        this.scope = scope;
        this.k0 = entry;
        this.r0 = null;
    }

    public j0_2(r0_2 source, ag.x_2 scope) {
        this.scope = scope;
        this.k0 = null;
        this.r0 = source;
    }

    private void changed() {
        if (r0 != null) {
            java.util.List<String> ids = r0.d();
            if (ids != null) {
                r0_2.e(scope, ids);
            }
            return;
        }
        try {
            scope.l(Arrays.asList(k0.p.getCameraIdList()));
        } catch (CameraAccessException e) {
            android.util.Log.w("CXCP", "Failed to read the camera ids", e);
        }
    }

    @Override
    public void onCameraAvailable(String cameraId) {
        changed();
    }

    @Override
    public void onCameraUnavailable(String cameraId) {
        changed();
    }
}
