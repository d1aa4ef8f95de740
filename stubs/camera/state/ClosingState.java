// Stand-in for camera-pipe's CameraStateClosing, written from its callers here.
package camera.state;

/** The camera is closing; cause is why, or null. */
public final class ClosingState extends CameraState {
    public final Object cause;

    public ClosingState(Object cause) {
        this.cause = cause;
    }
}
