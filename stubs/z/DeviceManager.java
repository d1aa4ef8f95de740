// Stand-in for camera-pipe's Camera2 device manager as its backend holds it, written from its callers here; the camera device does not run here.
package z;

/** Requests go through queue e; a.a.u completes when the manager is told to stop opening cameras. */
public class DeviceManager {
    public final Scope a = new Scope();
    public final Queue e = new Queue();

    /** The manager's running part. */
    public static class Scope {
        public final Session a = new Session();
    }

    /** The session state of the running part. */
    public static class Session {
        public final yf.q_2 u = new yf.q_2();
    }

    /** The request queue (e: a channel of e1_2 requests). */
    public static class Queue {
        public final ag.j_2 e = p0.g.a(-2, null, null, 0);
    }
}
