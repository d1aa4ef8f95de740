// Stand-in for CameraX's shared scheduled executor, written from its callers here.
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
}
