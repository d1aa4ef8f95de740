// Stand-in for CameraX's AudioSource, written from its callers here.
package f1;

import java.util.concurrent.Executor;

/** An audio source; its state changes run on {@link #a}. */
public class d_2 {
    /** Sequential executor for the source's work. */
    public final Executor a;
    /** The state, int-coded (1 configured, 2 started, 3 released). */
    public int g_2 = 1;
    /** The executor the callback runs on. */
    public Executor j;
    /** The callback told of source events. */
    public Object k;

    public d_2(Executor executor) {
        this.a = new p0.h_2(executor);
    }
}
