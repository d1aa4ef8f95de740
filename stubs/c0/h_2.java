// Stand-in for camera-camera2-pipe's input stream graph, written from its callers here; the camera pipeline does not run here.
package c0;

/** Keeps the parts it is built from, in order. */
public class h_2 {
    /** The lock shared by input stream graphs. */
    public static final Object f = new Object();
    public final Object[] parts;

    public h_2(Object... parts) {
        this.parts = parts;
    }
}
