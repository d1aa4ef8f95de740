// Stand-in for WorkManager's foreground step of expedited work before API 31, written from its callers here.
package b0;

import kotlin.jvm.functions.Function2;

/**
 * A step (scope, continuation) run on the main thread before an expedited worker starts. The
 * worker stand-in (androidx.work.ListenableWorker here) has no foreground info to give, so the
 * worker starts as normal work.
 */
public class j_2 implements Function2<Object, Object, Object> {
    public final x6.s_2 worker;
    public final g7.q_2 spec;
    public final h7.q_2 foreground;
    public final android.content.Context context;

    public j_2(x6.s_2 worker, g7.q_2 spec, h7.q_2 foreground, android.content.Context context, Object completion, int kind) {
        this.worker = worker;
        this.spec = spec;
        this.foreground = foreground;
        this.context = context;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
