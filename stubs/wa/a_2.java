// Stand-in for Play services' counted wake lock, written from its callers here.
package wa;

import android.os.PowerManager;
import java.util.HashMap;

/** Counted wake lock: c holds the count, a is the lock object, j the tag; counts per holder in holders. */
public class a_2 {
    public final Object a = new Object();
    public int c;
    public final String j;
    public final PowerManager.WakeLock lock;
    public final HashMap<String, Integer> holders = new HashMap<>();

    public a_2(PowerManager.WakeLock lock, String tag) {
        this.lock = lock;
        this.j = tag;
    }

    /** Whether the lock is held. */
    public boolean b() {
        synchronized (a) {
            return c > 0;
        }
    }

    /** Takes one count for a holder. */
    public void acquire(String holder) {
        synchronized (a) {
            holders.merge(holder == null ? "" : holder, 1, Integer::sum);
            if (c++ == 0 && lock != null) {
                lock.acquire();
            }
        }
    }

    /** Forgets every holder's counts; the total in c stays until released. */
    public void d() {
        synchronized (a) {
            holders.clear();
        }
    }

    /** Gives one count back, releasing the lock at zero. */
    public void e() {
        synchronized (a) {
            if (c > 0 && --c == 0 && lock != null && lock.isHeld()) {
                lock.release();
            }
        }
    }
}
