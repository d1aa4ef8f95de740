// Stand-in for WorkManager's serial executor under a second name, written from its callers here.
package workutil;

import java.util.concurrent.Executor;

/** Runs its tasks one at a time, in order, on the wrapped executor. */
public class LifecycleJournalParser extends d6.a0_2 {
    public LifecycleJournalParser(Executor executor) {
        super(executor);
    }
}
