// Stand-in for CameraX camera-pipe's capture session, written from its callers here.
package app.support.permission;

/** A session whose work runs in job p. */
public class t1_2 {
    public final yf.l1_2 p;

    public t1_2(yf.l1_2 job) {
        this.p = job;
    }
}
