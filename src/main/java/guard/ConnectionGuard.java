/*
 * Decides at most once whether a call's connection must be torn down, then runs the teardown
 * callbacks outside the lock. Callers set suspended or finished directly, or call release(); each
 * path then calls flush(), which checks the flags under the lock, marks the guard flushed and runs
 * destroyConnection (only when the call ended) and always releaseFocus.
 */
package guard;

import callbacks.ValueSupplier;

/**
 * Finishes a telecom connection once: when the connection is finished, focus is lost (suspended) or
 * the app releases it, flush() destroys the connection where it ended and releases focus.
 * endedByApp tells whether the app itself ended the call.
 */
public final class ConnectionGuard {
    public final ValueSupplier endedByApp;
    public final ValueSupplier releaseFocus;
    public final ValueSupplier destroyConnection;
    /**
     * Written by callers without the lock; flush() reads these flags only inside its synchronized
     * block.
     */
    public boolean suspended;
    public boolean finished;
    public boolean released;
    public boolean flushed;

    public ConnectionGuard(ValueSupplier endedByApp, ValueSupplier releaseFocus, ValueSupplier destroyConnection) {
        this.endedByApp = endedByApp;
        this.releaseFocus = releaseFocus;
        this.destroyConnection = destroyConnection;
    }

    /** The app ended the call: the guard may finish now. */
    public synchronized void release() {
        released = true;
        // flush() is called while this monitor is already held; Java monitors are reentrant, so
        // its synchronized block does not block here.
        flush();
    }

    /** Runs the finishing steps once, when there is a reason to. */
    public void flush() {
        boolean ended;
        synchronized (this) {
            // Once flushed is set, every later call returns at once, so destroyConnection and
            // releaseFocus each run at most once.
            if (flushed) {
                return;
            }
            // The || short-circuits, so endedByApp is only asked when neither finished nor
            // released is set, and it runs under the lock.
            ended = finished || released || Boolean.TRUE.equals(endedByApp.invoke());
            // Suspension alone is enough to finish: with suspended true and endedByApp giving
            // false, ended is false, destroyConnection is skipped, and only releaseFocus runs.
            if (!ended && !suspended) {
                return;
            }
            // Set before the lock is left, so a concurrent flush() sees it and returns instead of
            // running the callbacks a second time.
            flushed = true;
        }
        try {
            if (ended) {
                destroyConnection.invoke();
            }
        } finally {
            // In finally, so focus is released even if destroyConnection throws; that exception
            // still propagates after releaseFocus runs.
            releaseFocus.invoke();
        }
    }
}
