// Stand-in for WorkManager's ListenableWorker, as the app's workers are seen under this name; written from its callers here.
package x6;

import java.util.concurrent.Future;

/** A running worker; implemented by androidx.work.ListenableWorker. */
public interface s_2 {
    /** Reports progress for observers of this work. */
    default void d(androidx.work.Data progress) {
        ((androidx.work.ListenableWorker) this).setProgressAsync(progress);
    }

    /** Starts the work; the future completes with its result. */
    default Future<?> e() {
        return ((androidx.work.ListenableWorker) this).startWork();
    }
}
