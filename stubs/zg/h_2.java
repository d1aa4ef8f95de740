// Stand-in for CameraX's shared scheduled executor and AndroidX DataStore's migration runner, written from their callers here.
package zg;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class h_2 {
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "CameraX-scheduler");
        thread.setDaemon(true);
        return thread;
    });

    private h_2() {
    }

    public static ScheduledExecutorService s() {
        return SCHEDULER;
    }

    /** Runs the migrations (suspend functions of the store's initializer api) one after another. */
    @SuppressWarnings("unchecked")
    public static Object a(java.util.List<?> migrations, t2.i api, Object continuation) {
        return new app.async.StoreCoroutine(migrations, null, 10).invoke(api, continuation);
    }
}
