// Stand-in for CameraX's VirtualCameraControl, written from its callers here.
package l0;

/** A camera control of a virtual camera; still captures go to the stream-sharing control d. */
public class b_2 {
    public final Object d;

    public b_2(Object streamSharingControl) {
        this.d = streamSharingControl;
    }
}
