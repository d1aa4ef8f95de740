// Stand-in for camera-camera2-pipe's capture config adapter, written from its callers here; the camera pipeline does not run here.
package v;

/** Keeps the parts it is built from, in order. */
public class f_2 {
    public final Object[] parts;

    public f_2(Object... parts) {
        this.parts = parts;
    }
}
