// Stand-in for camera-pipe's camera thread handles, written from its callers here.
package camera.exec;

import java.util.concurrent.ExecutorService;

/** The camera's two executors; either may be absent. */
public class CameraHandles {
    public ExecutorService primary;
    public ExecutorService secondary;
}
