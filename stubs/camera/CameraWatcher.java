// Stand-in for CameraX's watcher of camera availability on a CameraManager, written from its callers here.
package camera;

import android.hardware.camera2.CameraManager;

public class CameraWatcher {
    public final CameraManager manager;

    public CameraWatcher(CameraManager manager) {
        this.manager = manager;
    }
}
