/*
 * Runnable wrapper that builds a tasks.ExecuteTask from its block and kind at construction and
 * forwards each run to it.
 */
package exec;

/** Runs a block handed to an executor or handler; one class with tasks.ExecuteTask. */
public final class ExecuteTask implements Runnable {
    public final tasks.ExecuteTask task;

    public ExecuteTask(Object block, int kind) {
        this.task = new tasks.ExecuteTask(block, kind);
    }

    @Override
    public void run() {
        task.run();
    }
}
