// Stand-in for camera-pipe's CameraGraph, written from its callers here.
package info;

/** An open camera graph; {@link #registry} holds its streams. */
public class CameraInfo {
    public final StreamRegistry registry;

    public CameraInfo(StreamRegistry registry) {
        this.registry = registry;
    }
}
