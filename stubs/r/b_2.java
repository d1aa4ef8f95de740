// Stand-in for camera-camera2-pipe's session tracker, written from its callers here; the camera pipeline does not run here.
package r;

/** Keeps the parts it is built from, in order. */
public class b_2 {
    public final Object[] parts;

    public b_2(Object... parts) {
        this.parts = parts;
    }
}
