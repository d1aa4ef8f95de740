// Stand-in for camera-camera2-pipe's capture config adapter of a session, written from its callers here; the camera pipeline does not run here.
package x;

/** Keeps the parts it is built from, in order. */
public class a_2 {
    public final Object[] parts;

    public a_2(Object... parts) {
        this.parts = parts;
    }
}
