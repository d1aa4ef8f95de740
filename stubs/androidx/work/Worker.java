// Stand-in for WorkManager's Worker, written from its callers here.
package androidx.work;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** A worker whose doWork runs synchronously on a background thread. */
public abstract class Worker extends ListenableWorker {
    /**
     * WorkManager runs doWork on its configured background executor. This stub shares one
     * unbounded cached pool among all workers.
     */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public Worker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /** Does the work on a background thread and returns its result. */
    public abstract Result doWork();

    @Override
    public Future<Result> startWork() {
        return EXECUTOR.submit(this::doWork);
    }
}
