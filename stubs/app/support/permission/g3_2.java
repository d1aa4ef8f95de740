// Stand-in for camera-camera2-pipe's zero-shutter-lag control, written from its callers here; the camera pipeline does not run here.
package app.support.permission;

/** Keeps the parts it is built from, in order. */
public class g3_2 {
    public final Object[] parts;

    public g3_2(Object... parts) {
        this.parts = parts;
    }
}
