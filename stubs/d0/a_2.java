// Stand-in for camera-camera2-pipe's frame manager, written from its callers here.
package d0;

public class a_2 {
    /** What the frame manager gives its graph: the handler that applies a session config. */
    public Handler d;

    /** Applies a session config (continuation untyped, as a Kotlin state machine passes itself); gives a y.e0_2 response. */
    public interface Handler {
        Object a(Object config, Object continuation);
    }
}
