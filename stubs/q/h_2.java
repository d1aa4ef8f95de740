// Stand-in for camera-camera2-pipe's use-case camera, written from its callers here; the camera pipeline does not run here.
package q;

/** Keeps the parts it is built from, in order. */
public class h_2 {
    public final Object[] parts;

    public h_2(Object... parts) {
        this.parts = parts;
    }
}
