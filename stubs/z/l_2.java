// Stand-in for camera-camera2-pipe's extension capture session factory, written from its callers here; the camera pipeline does not run here.
package z;

/** Keeps the parts it is built from, in order. */
public class l_2 {
    public final Object[] parts;

    public l_2(Object... parts) {
        this.parts = parts;
    }
}
