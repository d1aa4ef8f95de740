// Stand-in for camera-camera2-pipe's camera quirks of one camera id, written from its callers here; the camera pipeline does not run here.
package q;

/** Keeps the parts it is built from, in order. */
public class x_2 {
    public final Object[] parts;

    public x_2(Object... parts) {
        this.parts = parts;
    }
}
