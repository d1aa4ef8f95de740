// Stand-in for camera-camera2-pipe's camera state adapter, written from its callers here; the camera pipeline does not run here.
package q;

/** Keeps the parts it is built from, in order. */
public class k_2 {
    public final Object[] parts;

    public k_2(Object... parts) {
        this.parts = parts;
    }
}
