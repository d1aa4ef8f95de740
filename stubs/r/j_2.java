// Stand-in for camera-camera2-pipe's output sizes of a stream configuration map, written from its callers here; the camera pipeline does not run here.
package r;

/** Keeps the parts it is built from, in order. */
public class j_2 {
    public final Object[] parts;

    public j_2(Object... parts) {
        this.parts = parts;
    }
}
