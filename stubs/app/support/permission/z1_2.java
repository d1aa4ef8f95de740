// Stand-in for CameraX camera2 interop's low-light boost control and camera-pipe's capture-request queue, written from their callers here.
package app.support.permission;

/** Low-light boost of one camera: its torch state control and use-case threads. */
public class z1_2 {
    public final Object torchStateControl;
    public final Object threads;
    /** Capture-pipeline role: the lock held while pending requests (e, v1_2 each) are drained on a reset. */
    public final hg.b_2 c = new hg.b_2(false);
    public final java.util.Queue<Object> e = new java.util.concurrent.ConcurrentLinkedQueue<>();

    public z1_2(Object torchStateControl, Object threads) {
        this.torchStateControl = torchStateControl;
        this.threads = threads;
    }
}
