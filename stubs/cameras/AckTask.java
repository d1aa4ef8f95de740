// Stand-in for CameraX's CameraInternal, written from its callers here.
package cameras;

import camera.CameraInfo;

/** One camera the repository knows, with what is known of it. */
public class AckTask {
    public final CameraInfo info;

    public AckTask(CameraInfo info) {
        this.info = info;
    }

    public CameraInfo getInfo() {
        return info;
    }
}
