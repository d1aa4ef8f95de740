// Stand-in for camera-pipe's CameraStream, written from its callers here.
package device;

/** One stream of a camera graph; {@link #id} is its stream id. */
public class CameraStream {
    public final int id;

    public CameraStream(int id) {
        this.id = id;
    }
}
