/*
 * Static holder only; the private constructor prevents instances.
 */
package app.camera.util;

/** Owner of the mutex helper functions that function references here name. */
public final class MutexLocks {
    private MutexLocks() {
    }

    /** Locks mutex with no owner. */
    public static Object lockWithoutOwner(hg.b_2 mutex, cf.d_2 continuation) {
        // Forwards the continuation to c and returns its result unchanged.
        return mutex.c(continuation);
    }
}
