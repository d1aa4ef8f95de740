// Stand-in for kotlinx-coroutines' MutexImpl, handing on to kotlinx-coroutines' own Mutex.
package hg;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

/** A coroutine mutex. */
public final class b_2 {
    public final Mutex mutex;

    public b_2(boolean locked) {
        this.mutex = MutexKt.Mutex(locked);
    }

    /** Locks without an owner; returns the suspend marker when it has to wait. */
    public Object c(cf.d_2 continuation) {
        return mutex.lock(null, continuation);
    }

    /** Unlocks the mutex held by owner (null for none). */
    public void e(Object owner) {
        mutex.unlock(owner);
    }
}
