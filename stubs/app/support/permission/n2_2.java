// Stand-in for CameraX camera-pipe's capture submitter, written from its callers here.
package app.support.permission;

/** Submits the pending captures. */
public interface n2_2 {
    /** The deferred result (yf.d0_2) of each capture, in order (continuation untyped, as a Kotlin state machine passes itself). */
    Object c(Object continuation);
}
