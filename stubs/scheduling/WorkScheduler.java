// Stand-in for WorkManager's WorkManagerImpl as the transfer code calls it: enqueues on scheduling.WorkManager and reports work infos.
package scheduling;

import android.content.Context;
import androidx.lifecycle.LiveData;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.impl.WorkDatabase;
import futures.ResultFuture;
import futures.ResultFutureBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** Work states here: 0 unknown, 1 enqueued, 2 running, 3 succeeded, 4 failed, 5 blocked, 6 cancelled. */
public class WorkScheduler {
    static final List<WorkScheduler> ALL = new CopyOnWriteArrayList<>();
    private static WorkScheduler instance;
    public final WorkManager manager;
    /** The database whose status queries this scheduler answers. */
    public final WorkDatabase database = new WorkDatabase() {
    };
    public final Map<String, Set<String>> tagsById = new ConcurrentHashMap<>();

    protected WorkScheduler(Context context) {
        this.manager = WorkManager.getInstance(context);
        ALL.add(this);
    }

    public static synchronized WorkScheduler getInstance(Context context) {
        if (instance == null || instance.manager != WorkManager.getInstance(context)) {
            instance = new WorkScheduler(context);
        }
        return instance;
    }

    /** The scheduler that owns database, or null. */
    public static WorkScheduler forDatabase(WorkDatabase database) {
        for (WorkScheduler scheduler : ALL) {
            if (scheduler.database == database) return scheduler;
        }
        return null;
    }

    /** An operation future already completed with SUCCESS. */
    static ResultFutureBuilder succeeded() {
        ResultFutureBuilder builder = new ResultFutureBuilder();
        builder.future = new ResultFuture(builder);
        builder.set(operation.OperationStates.SUCCESS);
        return builder;
    }

    public ResultFutureBuilder enqueue(work.WorkRequestHandle request) {
        tagsById.put(request.id.toString(), request.tags);
        manager.enqueue(request.spec);
        // The operation is already SUCCESS, while WorkManager's operation completes only after the
        // work is stored.
        return succeeded();
    }

    /** Enqueues under a unique name with an existing-work policy (0 replace, 1 keep, 2 append). */
    public ResultFutureBuilder enqueueUnique(String name, int policy, work.WorkRequestHandle request) {
        tagsById.put(request.id.toString(), request.tags);
        manager.enqueueUniqueWork(name, policy, request.spec);
        return succeeded();
    }

    public void cancelById(UUID id) {
        manager.cancelWorkById(id.toString());
    }

    /** The work's current info. */
    public x6.z_2 status(String id) {
        Data output = manager.states.getOutput(id);
        Data progress = ListenableWorker.PROGRESS.get(UUID.fromString(id));
        Set<String> tags = tagsById.get(id);
        // An unknown id gives an info with state 0 and empty data, while WorkManager gives null
        // for work it does not know.
        return new x6.z_2(UUID.fromString(id), manager.getState(id),
                new work.WorkData(output == null ? Collections.<String, Object>emptyMap() : output.values),
                new work.WorkData(progress == null ? Collections.<String, Object>emptyMap() : progress.values),
                tags == null ? Collections.<String>emptySet() : tags);
    }

    /** Infos of the work with the query's tag (kind 0) or unique name (kind 1). */
    public List<x6.z_2> statuses(h7.k_2 query) {
        Set<String> ids = new LinkedHashSet<>();
        if (query.kind == 1) {
            List<String> unique = manager.uniqueWork.get(query.name);
            if (unique != null) ids.addAll(unique);
        } else {
            for (Map.Entry<String, app.cloud.upload.WorkSpec> entry : manager.specs.entrySet()) {
                Set<String> tags = tagsById.get(entry.getKey());
                if (query.name.equals(entry.getValue().c) || tags != null && tags.contains(query.name)) ids.add(entry.getKey());
            }
        }
        List<x6.z_2> result = new ArrayList<>();
        for (String id : ids) result.add(status(id));
        return result;
    }

    /** A live data of the work's info, updated on the main thread until the work finishes. */
    public LiveData observeStatus(final UUID id) {
        final LiveData liveData = new LiveData();
        final AtomicReference<Object> last = new AtomicReference<>();
        final AtomicReference<ScheduledFuture<?>> poll = new AtomicReference<>();
        // Polls every 200 ms from the call on, whether observed or not, and stops once the work is
        // finished; WorkManager's live data follows its database and queries only while observed.
        poll.set(manager.scheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                x6.z_2 current = status(id.toString());
                if (!current.equals(last.getAndSet(current))) liveData.postValue(current);
                if (work.WorkStatus.isFinished(current.state) && poll.get() != null) poll.get().cancel(false);
            }
        }, 0L, 200L, TimeUnit.MILLISECONDS));
        return liveData;
    }

    public LiveData observeWork(UUID id) {
        return observeStatus(id);
    }
}
