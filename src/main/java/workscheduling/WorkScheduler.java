/*
 * Creates one scheduler for the process on first request and gives it a task executor that wraps a
 * TaskQueue over a single-thread executor.
 */
package workscheduling;

import android.content.Context;
import app.cloud.upload.AudioRouteListener;
import execution.TaskQueue;
import java.util.concurrent.Executors;

/** The work scheduler with its task executor, whose serial executor runs status queries. */
public class WorkScheduler extends scheduling.WorkScheduler {
    private static WorkScheduler instance;
    /**
     * A single thread runs the queued status queries one at a time, in the order they were
     * submitted.
     */
    public final AudioRouteListener taskExecutor = new AudioRouteListener(null, new TaskQueue(Executors.newSingleThreadExecutor()));

    protected WorkScheduler(Context context) {
        super(context);
    }

    /**
     * Because the method is synchronized, only one instance is ever created. Later calls ignore
     * their context and return the first instance.
     */
    public static synchronized WorkScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new WorkScheduler(context);
        }
        return instance;
    }
}
