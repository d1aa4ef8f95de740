// Stand-in for Media3's DefaultAnalyticsCollector, written from its callers here.
package v3;

import android.os.SystemClock;
import android.util.SparseArray;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stamps player events with an EventTime and hands them to its listeners. */
public class d_2 {
    /** The media period queue tracker. */
    public final a0.a_2 q = new a0.a_2();
    /** The last event time of each event flag. */
    public final SparseArray<a_2> r = new SparseArray<>();
    /** The listeners. */
    public final CopyOnWriteArrayList<Object> s = new CopyOnWriteArrayList<>();
    /** The player. */
    public m3.t0 t;

    /** An event time for the player's current media period. */
    public a_2 M() {
        // Always uses a null timeline and window 0; Media3 takes both, and the positions, from the
        // player.
        return new a_2(SystemClock.elapsedRealtime(), null, 0, (i4.k0_2) q.d);
    }

    /** Records the event time of {@code eventFlag} and calls {@code event} with each listener. */
    public void N(a_2 eventTime, int eventFlag, Object event) {
        r.put(eventFlag, eventTime);
        for (Object listener : s) {
            ye.j_2.call(event, listener);
        }
    }
}
