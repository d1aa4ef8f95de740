// Stand-in for camera-camera2-pipe's Android P capture session factory, written from its callers here; the camera pipeline does not run here.
package z;

/** Keeps the parts it is built from, in order. */
public class s_2 {
    public final Object[] parts;

    public s_2(Object... parts) {
        this.parts = parts;
    }
}
