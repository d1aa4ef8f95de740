// Stand-in for camera-pipe's camera availability signal, written from its callers here.
package z;

import android.hardware.camera2.CameraManager;

/** On each availability change sends a signal (Unit) into the producer scope, so the ids are read again. */
public class x_2 extends CameraManager.AvailabilityCallback {
    public final ag.x_2 scope;

    public x_2(ag.x_2 scope) {
        this.scope = scope;
    }

    @Override
    public void onCameraAvailable(String cameraId) {
        scope.l(kotlin.Unit.INSTANCE);
    }

    @Override
    public void onCameraUnavailable(String cameraId) {
        scope.l(kotlin.Unit.INSTANCE);
    }
}
