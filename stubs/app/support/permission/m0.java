// Stand-in for CameraX camera-pipe's session manager, written from its callers here.
package app.support.permission;

/** Hands finished sessions to f. */
public class m0 {
    public final Sink f;

    public m0(Sink sink) {
        this.f = sink;
    }

    /** Takes a session (a t1_2) whose work has ended. */
    public interface Sink {
        void c(Object session);
    }
}
