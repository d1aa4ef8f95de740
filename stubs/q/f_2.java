// Stand-in for camera-camera2-pipe's use-case camera request control, written from its callers here; the camera pipeline does not run here.
package q;

/** Keeps the parts it is built from, in order. */
public class f_2 {
    public final Object[] parts;

    public f_2(Object... parts) {
        this.parts = parts;
    }
}
