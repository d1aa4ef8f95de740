// Stand-in for CameraX camera2 interop's TorchControl, written from its callers here.
package app.support.permission;

/** The torch of one camera: its camera context, flash control and use-case threads. */
public class c2_2 {
    public final Object cameraContext;
    public final Object flashControl;
    public final Object threads;

    public c2_2(Object cameraContext, Object flashControl, Object threads) {
        this.cameraContext = cameraContext;
        this.flashControl = flashControl;
        this.threads = threads;
    }
}
