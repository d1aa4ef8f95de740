// Stand-in for camera-camera2-pipe's Camera2CameraController, written from its callers here; the camera pipeline does not run here.
package z;

/** Keeps the parts it is built from, in order. */
public class e0_2 {
    public final Object[] parts;

    public e0_2(Object... parts) {
        this.parts = parts;
    }

    /** Closes the controller (continuation untyped, as a Kotlin state machine passes itself); with no camera running it is closed at once: true. */
    public Object c(Object continuation) {
        return Boolean.TRUE;
    }
}
