// Stand-in for WorkManager's OneTimeWorkRequest.Builder, written from its callers here.
package d6;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/** Builds a one-time work request for a worker class. */
public class k_2 {
    public final UUID id = UUID.randomUUID();
    /** The work spec being built (a g7.q_2). */
    public final Object p;
    /** The request's tags (a set of strings); the worker's class name is the first. */
    public final Object q;

    public k_2(Class<?> workerClass) {
        this.p = new g7.q_2(id.toString(), workerClass.getName());
        Set<String> tags = new LinkedHashSet<>();
        tags.add(workerClass.getName());
        this.q = tags;
    }

    /** Sets an exponential backoff of {@code seconds}, kept within 10 seconds and 5 hours. */
    public k_2 i(long seconds) {
        g7.q_2 spec = (g7.q_2) p;
        spec.l = 1;
        spec.m = Math.max(10000L, Math.min(18000000L, seconds * 1000L));
        return this;
    }

    /** The built request. */
    @SuppressWarnings("unchecked")
    public x6.t_2 b() {
        return new x6.t_2(id, (g7.q_2) p, (Set<String>) q);
    }
}
