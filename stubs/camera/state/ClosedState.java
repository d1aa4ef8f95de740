// Stand-in for camera-pipe's CameraStateClosed, written from its callers here.
package camera.state;

/** The camera is closed; reason is why. */
public final class ClosedState extends CameraState {
    public final Object reason;

    public ClosedState(Object reason) {
        this.reason = reason;
    }
}
