// Stand-in for camera-pipe's result of opening a camera, written from its callers here.
package camera.state;

/** The opened connection, or the failure (a cause or reason) when there is none. */
public class CameraOpenResult {
    public final CameraConnection connection;
    public final Object failure;

    public CameraOpenResult(CameraConnection connection, Object failure, int mask) {
        this.connection = connection;
        this.failure = failure;
    }
}
