// Stand-in for camera-camera2-pipe's frame state, written from its callers here; the camera pipeline does not run here.
package d0;

/** Keeps the parts it is built from, in order. */
public class u_2 {
    public final Object[] parts;

    public u_2(Object... parts) {
        this.parts = parts;
    }
}
