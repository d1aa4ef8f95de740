// Stand-in for camera-pipe's session threads, written from its callers here.
package camera.session;

/** The threads a session runs on; closePolicy says whether its executor closes with the session. */
public interface SessionThreads {
    ClosePolicy getClosePolicy();

    AutoCloseable executor();

    /** Whether the executor is closed with the session. */
    interface ClosePolicy {
        boolean shouldClose();
    }
}
