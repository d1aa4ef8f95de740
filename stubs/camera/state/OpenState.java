// Stand-in for camera-pipe's CameraStateOpen.
package camera.state;

/** The camera is open. */
public final class OpenState extends CameraState {
}
