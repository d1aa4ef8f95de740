// Stand-in for camera-camera2-pipe's flash control, written from its callers here; the camera pipeline does not run here.
package app.support.permission;

/** Keeps the parts it is built from, in order. */
public class u1_2 {
    public final Object[] parts;

    public u1_2(Object... parts) {
        this.parts = parts;
    }
}
