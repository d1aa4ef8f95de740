// Stand-in for camera-camera2-pipe's capture session factory (kind 0 standard, 1 high speed), written from its callers here; the camera pipeline does not run here.
package z;

/** Keeps the parts it is built from, in order. */
public class q_2 {
    public final Object[] parts;

    public q_2(Object... parts) {
        this.parts = parts;
    }
}
