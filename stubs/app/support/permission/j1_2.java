// Stand-in for camera-camera2-pipe's focus metering control, written from its callers here; the camera pipeline does not run here.
package app.support.permission;

/** Keeps the parts it is built from, in order. */
public class j1_2 {
    public final Object[] parts;

    public j1_2(Object... parts) {
        this.parts = parts;
    }
}
