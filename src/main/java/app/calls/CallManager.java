/*
 * Plain shared state for a group of listeners: a lock object, the set of AckTask members, a Job
 * used as the shared scope, and one more job slot.
 */
package app.calls;

import java.util.HashSet;
import java.util.Set;

import kotlinx.coroutines.Job;

/** Listeners that share one coroutine scope, which lives while any listener remains. */
public class CallManager {
    public final Object lock = new Object();
    /**
     * A HashSet, so adding the same AckTask twice keeps a single entry.
     */
    public final Set<AckTask> listeners = new HashSet<>();
    public Job scope;
    public Object job;
}
