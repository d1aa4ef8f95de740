// Stand-in for camera-pipe's CameraState (the sealed states of a camera connection), written from its callers here.
package camera.state;

/** A state of a camera connection. */
public abstract sealed class CameraState permits OpenState, ClosingState, ClosedState, UnopenedState {
}
