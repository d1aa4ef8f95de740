/*
 * Cancellation mark for one piece of call work, with a list of cleanups. cancel runs the pending
 * cleanups, and finish discards them instead. Whichever of the two takes the list first owns it,
 * so each cleanup runs at most once. check and ensureActive throw once cancel has set the flag.
 */
package callinfo;

import java.util.concurrent.CancellationException;

/**
 * A mark for one piece of call work: cancel sets it and check throws once it is set; release ends
 * the work's hold on it.
 */
public class CallInfo {
    public final int kind;
    /**
     * Volatile, so check on a worker thread sees a cancel made on another thread without taking a
     * lock.
     */
    public volatile boolean cancelled;
    public volatile boolean released;

    public CallInfo(int kind) {
        this.kind = kind;
    }

    /**
     * Guarded by its own monitor; cancel and finish both empty it.
     */
    private final java.util.ArrayList<callbacks.ValueSupplier> cleanups = new java.util.ArrayList<>();

    /** Cancels the work; cleanups added and not yet finished run now. */
    public final void cancel() {
        // Set before any cleanup runs, so work that checks during cleanup already sees itself
        // cancelled.
        cancelled = true;
        java.util.ArrayList<callbacks.ValueSupplier> pending;
        synchronized (cleanups) {
            // The list is copied and cleared under the lock, and the cleanups run outside it, so
            // no lock is held while cleanup code runs.
            pending = new java.util.ArrayList<>(cleanups);
            cleanups.clear();
        }
        for (callbacks.ValueSupplier cleanup : pending) {
            cleanup.invoke();
        }
    }

    /** The same as check. */
    public final void ensureActive() {
        check();
    }

    /** Adds a step that undoes the work if it is cancelled before finish. */
    public final void addCleanup(callbacks.ValueSupplier cleanup) {
        synchronized (cleanups) {
            cleanups.add(cleanup);
        }
    }

    /** Ends the work: its cleanups no longer run, and its hold is released. */
    public final void finish() {
        synchronized (cleanups) {
            cleanups.clear();
        }
        // Clearing comes first, so a cancel arriving after finish finds no cleanups to run.
        release();
    }

    public final void release() {
        released = true;
    }

    /** Throws CancellationException once cancel has run. */
    public final void check() {
        if (cancelled) {
            throw new CancellationException("Cancelled");
        }
    }
}
