// Stand-in for camera-camera2-pipe's combined capture callback listener, written from its callers here; the camera pipeline does not run here.
package app.support.permission;

/** Keeps the parts it is built from, in order. */
public class r0_2 {
    public final Object[] parts;

    public r0_2(Object... parts) {
        this.parts = parts;
    }
}
