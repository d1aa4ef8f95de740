// Stand-in for two small library classes merged under one name (WorkManager's task executor; Glide's tracker of active resources cleared through a reference queue), written from their callers here.
package g7;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/** A task executor with a serial executor in n, a tracker whose collected references arrive on queue p, or a holder of n, o and q. */
public class i {
    /** The serial executor (a d6.a0_2, made as its subclass workutil.LifecycleJournalParser) of the task executor role. */
    public final Object n;
    /** The reference queue (a ReferenceQueue) of the tracker role. */
    public final Object p;
    /** Extra state of the holder roles. */
    public Object o;
    public Object q;
    private final Map<Object, u7.a_2> active = new HashMap<>();

    /** The task executor role, running tasks one at a time on {@code background}. */
    public i(Executor background) {
        this.n = new workutil.LifecycleJournalParser(background);
        this.p = null;
    }

    /** A holder of three values (n, o and q). */
    public i(Object first, Object second, Object third) {
        this.n = first;
        this.o = second;
        this.q = third;
        this.p = null;
    }

    /** The tracker role. */
    public i() {
        this.n = null;
        this.p = new ReferenceQueue<Object>();
    }

    /** Tracks {@code resource} under {@code key} until it is collected. */
    @SuppressWarnings("unchecked")
    public synchronized void a(Object key, Object resource) {
        // An entry replaced here is not reset, unlike Glide's ActiveResources.
        active.put(key, new u7.a_2(key, resource, (ReferenceQueue<Object>) p));
    }

    /** Drops the entry of a collected reference. */
    public synchronized void k(u7.a_2 reference) {
        // This only drops the entry; Glide also passes a cacheable resource on to be cached.
        if (active.get(reference.key) == reference) {
            active.remove(reference.key);
        }
        reference.clear();
    }
}
