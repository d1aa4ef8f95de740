// Stand-in for camera-camera2-pipe's torch state control, written from its callers here; the camera pipeline does not run here.
package v;

/** Keeps the parts it is built from, in order. */
public class h1_2 {
    public final Object[] parts;

    public h1_2(Object... parts) {
        this.parts = parts;
    }
}
