// Stand-in for WorkManager's OneTimeWorkRequest, written from its callers here.
package x6;

import java.util.Set;
import java.util.UUID;

/** A request to run a worker once: its id, work spec and tags. */
public class t_2 {
    public final UUID a;
    public final g7.q_2 b;
    public final Set<String> c;

    public t_2(UUID id, g7.q_2 spec, Set<String> tags) {
        this.a = id;
        this.b = spec;
        this.c = tags;
    }
}
