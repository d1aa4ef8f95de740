// Stand-in for WorkManager's TaskExecutor, written from its callers here.
package app.cloud.upload;

public interface i {
    /** Runs task on the background task thread. */
    void l(Runnable task);
}
