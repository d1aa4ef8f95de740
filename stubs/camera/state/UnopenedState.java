// Stand-in for camera-pipe's CameraStateUnopened.
package camera.state;

/** The camera has not been opened yet. */
public final class UnopenedState extends CameraState {
}
