// Stand-in for Datastore transport's SynchronizationGuard (runs a critical section), written from its callers here.
package executor;

public interface TaskQueue {
    /** Runs the critical section (a task whose execute() does the guarded work). */
    void post(Object criticalSection);
}
