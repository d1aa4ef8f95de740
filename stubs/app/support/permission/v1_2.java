// Stand-in for CameraX camera-pipe's pending still-capture request, written from its callers here.
package app.support.permission;

/** A capture request; d completes with its result, or fails when it is cancelled. */
public class v1_2 {
    public final yf.q_2 d = new yf.q_2();
}
