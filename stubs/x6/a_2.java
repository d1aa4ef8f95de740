// Stand-in for WorkManager's Configuration, written from its callers here.
package x6;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** WorkManager settings: executor a, logger l and the job id range. */
public class a_2 {
    public final Executor a;
    public final j_2 l;
    public final int minJobId;
    public final int maxJobId;

    public a_2(Executor executor, j_2 logger) {
        this.a = executor;
        this.l = logger;
        this.minJobId = 0;
        this.maxJobId = Integer.MAX_VALUE;
    }

    public a_2() {
        this(Executors.newFixedThreadPool(Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4))), j_2.b());
    }
}
