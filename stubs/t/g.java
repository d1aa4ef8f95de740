// Stand-in for camera-camera2-pipe's size filter by camera metadata, written from its callers here; the camera pipeline does not run here.
package t;

/** Keeps the parts it is built from, in order. */
public class g {
    public final Object[] parts;

    public g(Object... parts) {
        this.parts = parts;
    }
}
