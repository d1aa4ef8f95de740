// Stand-in for camera-camera2-pipe's Camera2CameraController, written from its callers here; the camera pipeline does not run here.
package z;

/** Keeps the parts it is built from, in order. */
public class e0_2 {
    public final Object[] parts;

    public e0_2(Object... parts) {
        this.parts = parts;
    }
}
