// Stand-in for CameraX camera2 interop's low-light boost control, written from its callers here.
package app.support.permission;

/** Low-light boost of one camera: its torch state control and use-case threads. */
public class z1_2 {
    public final Object torchStateControl;
    public final Object threads;

    public z1_2(Object torchStateControl, Object threads) {
        this.torchStateControl = torchStateControl;
        this.threads = threads;
    }
}
