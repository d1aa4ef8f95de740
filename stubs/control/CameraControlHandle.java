// Stand-in for camera-pipe's Camera2CameraControl made from its control state, written from its callers here.
package control;

import app.support.permission.ControlState;

/** A camera control bound to {@code state}. */
public class CameraControlHandle extends CameraControl {
    public final ControlState state;

    public CameraControlHandle(ControlState state) {
        this.state = state;
    }
}
