// Stand-in for camera-camera2-pipe's timestamp converter, written from its callers here; the camera pipeline does not run here.
package b0;

/** Keeps the parts it is built from, in order. */
public class p_2 {
    public final Object[] parts;

    public p_2(Object... parts) {
        this.parts = parts;
    }
}
