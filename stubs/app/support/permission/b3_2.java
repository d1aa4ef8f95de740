// Stand-in for camera-camera2-pipe's use-case manager, written from its callers here; the camera pipeline does not run here.
package app.support.permission;

/** Keeps the parts it is built from, in order. */
public class b3_2 {
    public final Object[] parts;

    public b3_2(Object... parts) {
        this.parts = parts;
    }
}
