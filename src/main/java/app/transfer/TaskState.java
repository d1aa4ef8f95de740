/*
 * A mutable per-task record built from a CloudUploadPlan, holding status flags, listeners, a
 * queue, a retry count and a start time. It starts enabled with priority PlaybackState.run.
 */
package app.transfer;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class TaskState {
    public boolean cancelled;
    public boolean closed;
    public boolean enabled = true;
    public boolean done;
    public final LinkedHashMap listeners;
    public final ArrayList queue;
    public boolean paused;
    public PlaybackState priority;
    public Receipt result;
    public CloudUploadPlan request;
    public int retryCount;
    public long startTime;

    public TaskState(CloudUploadPlan request) {
        this.request = request;
        this.priority = PlaybackState.run;
        this.queue = new ArrayList();
        this.listeners = new LinkedHashMap();
    }

    /**
     * The task counts as done once a result Receipt exists or the done flag is set, so either one
     * alone is enough.
     */
    public final boolean isDone() {
        return this.result != null || this.done;
    }
}
