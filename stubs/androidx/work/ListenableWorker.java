// Stand-in for WorkManager's ListenableWorker, written from its callers here.
package androidx.work;

import android.app.NotificationManager;
import android.content.Context;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

/** A unit of background work run by the work manager with its parameters. */
public abstract class ListenableWorker implements x6.s_2 {
    /** Latest progress each running work has reported, by work id. */
    public static final ConcurrentHashMap<UUID, Data> PROGRESS = new ConcurrentHashMap<>();
    public final Context mAppContext;
    public final WorkerParameters mWorkerParams;
    public volatile boolean stopped;
    public volatile int stopReason = -256;

    public ListenableWorker(Context appContext, WorkerParameters workerParams) {
        if (appContext == null || workerParams == null) {
            throw new IllegalArgumentException("Application context and worker parameters are required");
        }
        this.mAppContext = appContext;
        this.mWorkerParams = workerParams;
    }

    /** Starts the work; the future completes with its result. */
    public abstract Future<Result> startWork();

    public final Context getApplicationContext() {
        return mAppContext;
    }

    public final UUID getId() {
        return mWorkerParams.mId;
    }

    public final Data getInputData() {
        return mWorkerParams.mInputData;
    }

    public final boolean isStopped() {
        return stopped;
    }

    /** Called once when the work is stopped; workers cancel what they run. */
    public void onStopped() {
    }

    /** Marks the work stopped for reason and tells the worker. */
    public final void stop(int reason) {
        if (stopped) {
            return;
        }
        stopReason = reason;
        stopped = true;
        onStopped();
    }

    /** Shows the foreground notification; this stand-in posts it and completes at once. */
    public final Future<Void> setForegroundAsync(ForegroundInfo foregroundInfo) {
        CompletableFuture<Void> future = new CompletableFuture<>();
        try {
            // WorkManager goes through the parameters' foreground updater, which starts a
            // foreground service. Here the notification is only posted, and a missing
            // NotificationManager fails the future.
            NotificationManager manager = mAppContext.getSystemService(NotificationManager.class);
            manager.notify(foregroundInfo.getNotificationId(), foregroundInfo.getNotification());
            future.complete(null);
        } catch (Throwable error) {
            future.completeExceptionally(error);
        }
        return future;
    }

    /** Records progress for observers of this work. */
    public final Future<Void> setProgressAsync(Data data) {
        // WorkManager stores progress in its database through a progress updater. This stub only
        // puts the latest Data for the work id into a static map.
        PROGRESS.put(getId(), data);
        return CompletableFuture.completedFuture(null);
    }

    /** The outcome of a run: success, failure or retry, with output data. */
    public abstract static class Result {
        public final Data outputData;

        protected Result(Data outputData) {
            this.outputData = outputData;
        }

        public static Result success() {
            return new work.Success();
        }

        public static Result success(Data outputData) {
            return new work.Success(outputData);
        }

        public static Result failure() {
            return new work.Failure();
        }

        public static Result failure(Data outputData) {
            return new work.Failure(outputData);
        }

        public static Result retry() {
            return new work.Retry();
        }

        public Data getOutputData() {
            return outputData;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + " {" + outputData + '}';
        }

        /** Finished successfully. */
        public static class Success extends worker.SuccessOutcome {
            public Success() {
                super(Data.EMPTY);
            }

            public Success(Data outputData) {
                super(outputData);
            }
        }

        /** Failed for good. */
        public static class Failure extends work.Result {
            public Failure() {
                super(Data.EMPTY);
            }

            public Failure(Data outputData) {
                super(outputData);
            }
        }

        /** To be run again later. */
        public static class Retry extends worker.RetryOutcome {
            public Retry() {
            }
        }
    }
}
