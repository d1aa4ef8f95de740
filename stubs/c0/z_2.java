// Stand-in for camera-camera2-pipe's capture sequence processor, written from its callers here; the camera pipeline does not run here.
package c0;

/** Keeps the parts it is built from, in order. */
public class z_2 {
    public final Object[] parts;

    public z_2(Object... parts) {
        this.parts = parts;
    }
}
