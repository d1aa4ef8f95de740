// Stand-in for camera-camera2-pipe's camera properties of a camera context, written from its callers here; the camera pipeline does not run here.
package app.cache;

/** Keeps the parts it is built from, in order. */
public class o0_2 {
    public final Object[] parts;

    public o0_2(Object... parts) {
        this.parts = parts;
    }
}
