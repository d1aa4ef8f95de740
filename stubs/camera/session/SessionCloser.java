// Stand-in for camera-pipe's session closer, written from its callers here.
package camera.session;

/** Closes a session; closeJob ends when it is closed. */
public class SessionCloser {
    public final kotlinx.coroutines.Job closeJob;

    public SessionCloser(kotlinx.coroutines.Job closeJob) {
        this.closeJob = closeJob;
    }
}
