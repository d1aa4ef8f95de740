// Stand-in for AndroidX lifecycle's LifecycleRegistry, written from its callers here.
package androidx.lifecycle;

import java.util.ArrayList;

/** Holds an owner's current state and tells its observers of each event. */
public class u_2 {
    public m_2 c = m_2.INITIALIZED;
    public final s_2 owner;
    public final ArrayList<q_2> observers = new ArrayList<>();

    public u_2(s_2 owner) {
        this.owner = owner;
    }

    /** Adds an observer and brings it up to the current state. */
    public void a(q_2 observer) {
        if (observers.contains(observer)) {
            return;
        }
        observers.add(observer);
        if (c == m_2.DESTROYED) {
            return;
        }
        l_2[] ups = {l_2.ON_CREATE, l_2.ON_START, l_2.ON_RESUME};
        for (l_2 event : ups) {
            if (event.a().compareTo(c) > 0 || !observers.contains(observer)) {
                break;
            }
            observer.d(owner, event);
        }
    }

    public void b(q_2 observer) {
        observers.remove(observer);
    }

    /** Moves to the event's state and tells every observer. */
    public void e(l_2 event) {
        // Unlike LifecycleRegistry, which returns early when the state is unchanged and requires
        // the main thread, this stub always tells every observer.
        c = event.a();
        for (q_2 observer : new ArrayList<>(observers)) {
            if (observers.contains(observer)) {
                observer.d(owner, event);
            }
        }
        if (c == m_2.DESTROYED) {
            observers.clear();
        }
    }
}
