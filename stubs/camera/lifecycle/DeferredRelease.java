// Stand-in for camera-pipe's delayed release, written from its callers here.
package camera.lifecycle;

/** A release that waits for job ready. */
public class DeferredRelease {
    public final kotlinx.coroutines.Job ready;

    public DeferredRelease(kotlinx.coroutines.Job ready) {
        this.ready = ready;
    }
}
