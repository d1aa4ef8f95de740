// Stand-in for camera-camera2-pipe's Camera2DeviceManager entry for one camera, written from its callers here; the camera pipeline does not run here.
package z;

/** Keeps the parts it is built from, in order. */
public class k0_2 {
    public final Object[] parts;
    /** The camera threads and the camera manager whose availability the entry follows. */
    public b0.u_2 n;
    public android.hardware.camera2.CameraManager p;

    public k0_2(Object... parts) {
        this.parts = parts;
    }
}
