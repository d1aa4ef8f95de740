// Stand-in for WorkManager's SerialExecutorImpl; one class with d6.a0_2, written from its callers here.
package execution;

import java.util.concurrent.Executor;

public class TaskQueue extends d6.a0_2 {
    public TaskQueue(Executor executor) {
        super(executor);
    }
}
