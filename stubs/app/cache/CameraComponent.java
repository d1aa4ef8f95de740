// Stand-in for camera-pipe's Dagger camera component, written from its callers here.
package app.cache;

import app.support.permission.ControlState;

/** Holds the camera's control state. */
public class CameraComponent {
    public final ControlState controlState;

    public CameraComponent(ControlState controlState) {
        this.controlState = controlState;
    }
}
