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

    /** Sets the torch mode (0 off); with no camera running here it is set at once, and the job is complete. */
    public static yf.q_2 d(c2_2 torch, int mode, int mask) {
        yf.q_2 done = new yf.q_2();
        done.T(kotlin.Unit.INSTANCE);
        return done;
    }
}
