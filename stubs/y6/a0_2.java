// Stand-in for WorkManager's WorkerWrapper (one worker's run: its spec, context and executors), written from its callers here.
package y6;

import android.content.Context;

public class a0_2 {
    /** The work spec. */
    public final g7.q_2 a;
    /** The application context. */
    public final Context b;
    /** The task executor the run uses. */
    public final g7.i d;

    public a0_2(g7.q_2 spec, Context context, g7.i executor) {
        this.a = spec;
        this.b = context;
        this.d = executor;
    }
}
