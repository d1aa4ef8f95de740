/*
 * A per-thread running flag; a thread that never set it reads false, because get() yields null
 * there.
 */
package app.support.permission;

/** Marks, per thread, that guarded work is running on it (set only while the work runs). */
public class ThreadGuard {
    public final ThreadLocal<Boolean> running = new ThreadLocal<>();

    public final boolean isRunning() {
        return Boolean.TRUE.equals(running.get());
    }
}
