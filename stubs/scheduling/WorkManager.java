// Stand-in for WorkManager's WorkManager: runs enqueued workers in this process, without a database.
package scheduling;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.cloud.upload.WorkSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import workdata.WorkStateDao;

/**
 * Enqueues work and runs each worker on a background thread: success stores the output, retry
 * runs it again after its backoff, failure ends it. Unique names follow the existing-work policy:
 * 0 replace, 1 keep, 2 append, 3 append or replace.
 */
public class WorkManager {
    private static WorkManager instance;
    public final Context context;
    public final WorkStateDao states = new WorkStateDao();
    /**
     * Specs and states live only in memory, so enqueued work is lost when the process ends;
     * WorkManager stores it in its database and resumes it.
     */
    public final Map<String, WorkSpec> specs = new ConcurrentHashMap<>();
    public final Map<String, List<String>> uniqueWork = new ConcurrentHashMap<>();
    public final Map<String, ListenableWorker> running = new ConcurrentHashMap<>();
    public final Map<String, CompletableFuture<Integer>> finished = new ConcurrentHashMap<>();
    /** Runs workers side by side, as many as WorkManager's default pool allows (2 to 4). */
    public final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(
            Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)));
    public final g7.i taskExecutor = new g7.i(Executors.newCachedThreadPool());

    public WorkManager(Context context) {
        this.context = context;
    }

    /** One per application, as a process holds one. */
    public static synchronized WorkManager getInstance(Context context) {
        // Another application context replaces the instance here, while WorkManager keeps one
        // instance per process.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new WorkManager(context.getApplicationContext());
        }
        return instance;
    }

    /** Enqueues one request; the future completes with its final state. */
    public Future<Integer> enqueue(WorkSpec spec) {
        return enqueueAfter(spec, null, false);
    }

    public synchronized Future<Integer> enqueueUniqueWork(String name, int policy, WorkSpec spec) {
        List<String> ids = uniqueWork.computeIfAbsent(name, key -> new ArrayList<>());
        String unfinished = null;
        for (String id : ids) {
            if (!isFinished(states.getState(id))) {
                unfinished = id;
            }
        }
        if (unfinished != null && policy == 1) {
            return finished.get(unfinished);
        }
        if (unfinished != null && policy == 0) {
            for (String id : new ArrayList<>(ids)) {
                cancelWorkById(id);
            }
            ids.clear();
            unfinished = null;
        }
        ids.add(spec.a);
        return enqueueAfter(spec, unfinished != null ? finished.get(unfinished) : null, policy == 3);
    }

    /** Runs spec now, or after prerequisite; orReplace runs it even when the prerequisite fails. */
    private Future<Integer> enqueueAfter(WorkSpec spec, CompletableFuture<Integer> prerequisite, boolean orReplace) {
        specs.put(spec.a, spec);
        CompletableFuture<Integer> done = new CompletableFuture<>();
        finished.put(spec.a, done);
        states.setLastEnqueueTime(System.currentTimeMillis(), spec.a);
        if (prerequisite == null) {
            setState(spec, 1);
            // The work starts at once, while WorkManager first waits for the request's initial
            // delay and constraints.
            scheduler.execute(() -> run(spec));
        } else {
            setState(spec, 5);
            prerequisite.whenComplete((state, error) -> {
                if (state != null && (state == 3 || orReplace)) {
                    setState(spec, 1);
                    run(spec);
                } else {
                    finish(spec, state != null && state == 6 ? 6 : 4);
                }
            });
        }
        return done;
    }

    /** Stops the work if it runs and marks it cancelled. */
    public void cancelWorkById(String id) {
        if (isFinished(states.getState(id))) {
            return;
        }
        ListenableWorker worker = running.remove(id);
        WorkSpec spec = specs.get(id);
        if (spec != null) {
            finish(spec, 6);
        }
        if (worker != null) {
            worker.stop(-512);
        }
    }

    /** 1 enqueued, 2 running, 3 succeeded, 4 failed, 5 blocked, 6 cancelled, 0 unknown. */
    public int getState(String id) {
        return states.getState(id);
    }

    public static boolean isFinished(int state) {
        return state == 3 || state == 4 || state == 6;
    }

    void run(WorkSpec spec) {
        if (states.getState(spec.a) != 1) {
            return;
        }
        setState(spec, 2);
        ListenableWorker.Result result;
        try {
            WorkerParameters parameters = new WorkerParameters(UUID.fromString(spec.a),
                    new work.Data(spec.inputData().values), null, spec.runAttemptCount,
                    new h7.q_2(specs::get, null, taskExecutor));
            ListenableWorker worker = (ListenableWorker) Class.forName(spec.c)
                    .getConstructor(Context.class, WorkerParameters.class).newInstance(context, parameters);
            running.put(spec.a, worker);
            // A pool thread blocks on the worker's future until the worker ends, while WorkManager
            // listens to the future instead of blocking.
            result = worker.startWork().get();
        } catch (Throwable error) {
            result = ListenableWorker.Result.failure();
        } finally {
            running.remove(spec.a);
        }
        if (states.getState(spec.a) != 2) {
            return;
        }
        if (result instanceof ListenableWorker.Result.Retry) {
            spec.runAttemptCount++;
            states.setAttempt(spec.runAttemptCount, spec.a);
            setState(spec, 1);
            scheduler.schedule(() -> run(spec), backoffMillis(spec), TimeUnit.MILLISECONDS);
        } else if (result instanceof ListenableWorker.Result.Success) {
            states.setOutput(spec.a, result.getOutputData());
            finish(spec, 3);
        } else {
            states.setOutput(spec.a, result.getOutputData());
            finish(spec, 4);
        }
    }

    /** Exponential (l == 1) or linear backoff from spec.m, at most five hours. */
    static long backoffMillis(WorkSpec spec) {
        int attempt = Math.max(1, spec.runAttemptCount);
        long delay = spec.l == 1 ? spec.m << Math.min(attempt - 1, 20) : spec.m * attempt;
        return Math.min(delay, 5L * 60 * 60 * 1000);
    }

    /** Stores the state here and, coded from 0, in the spec's b. */
    void setState(WorkSpec spec, int state) {
        states.setState(state, spec.a);
        spec.b = state - 1;
    }

    void finish(WorkSpec spec, int state) {
        setState(spec, state);
        CompletableFuture<Integer> done = finished.get(spec.a);
        if (done != null) {
            done.complete(state);
        }
    }
}
