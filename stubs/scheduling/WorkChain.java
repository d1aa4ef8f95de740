// Stand-in for WorkManager's WorkContinuation: work run one after another, written from its callers here.
package scheduling;

import futures.ResultFutureBuilder;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/** Runs the parents' work, then this work (each a work.WorkRequestHandle), in order. */
public class WorkChain {
    public final WorkScheduler scheduler;
    public final String name;
    public final int policy;
    public final List work;
    public final List parents;

    public WorkChain(WorkScheduler scheduler, String name, int policy, List work, List parents) {
        this.scheduler = scheduler;
        this.name = name;
        this.policy = policy;
        this.work = work;
        this.parents = parents == null ? Collections.emptyList() : parents;
    }

    public WorkChain(WorkScheduler scheduler, List work) {
        this(scheduler, null, 2, work, null);
    }

    public ResultFutureBuilder enqueue() {
        enqueueInto(name != null ? name : "chain-" + UUID.randomUUID());
        return WorkScheduler.succeeded();
    }

    /** Appends the parents' work and then this work to the unique work chainName. */
    void enqueueInto(String chainName) {
        for (Object parent : parents) ((WorkChain) parent).enqueueInto(chainName);
        // All requests are appended to one unique name, so a list's requests run one by one here,
        // while WorkManager runs them side by side.
        for (Object request : work) scheduler.enqueueUnique(chainName, 2, (work.WorkRequestHandle) request);
    }
}
