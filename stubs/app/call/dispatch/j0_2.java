// Stand-in for CameraX's Recorder video-encoder setup task, written from its callers here.
package app.call.dispatch;

import java.util.concurrent.ScheduledFuture;

/**
 * One video encoder setup of a recorder (g): attempts made (e) out of at most c, the scheduled
 * retry (f), and whether the setup was cancelled (d).
 */
public class j0_2 {
    public final l0_2 g;
    public final int c;
    public int e;
    public ScheduledFuture<?> f;
    public boolean d;

    public j0_2(l0_2 recorder, int maxAttempts) {
        this.g = recorder;
        this.c = maxAttempts;
    }
}
