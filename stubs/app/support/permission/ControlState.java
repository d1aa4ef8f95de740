// Stand-in for camera-pipe's Camera2CameraControlCompat (the state behind a camera control), written from its callers here.
package app.support.permission;

/** The control state a camera control is made from. */
public class ControlState {
}
