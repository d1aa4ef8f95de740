package app.call2;

/**
 * Plays the connecting tone of an outgoing call until it connects. Entering "connected" closes
 * the scheduler; a() disposes it once: the tone stops and the dispose hook runs.
 */
public final class RouteScheduler {
    public final Runnable start;
    public final Runnable stop;
    public final Runnable onDispose;
    /** Set when the call connected with a usable connection; the tone is no longer wanted. */
    public boolean closed;
    public boolean disposed;

    public RouteScheduler(Runnable start, Runnable stop, Runnable onDispose) {
        this.start = start;
        this.stop = stop;
        this.onDispose = onDispose;
    }

    /** Starts the tone unless the scheduler is closed or disposed. */
    public final void schedule() {
        if (!closed && !disposed) {
            start.run();
        }
    }

    /** Disposes the scheduler: stops the tone and runs the dispose hook, once. */
    public final void a() {
        if (disposed) {
            return;
        }
        disposed = true;
        try {
            stop.run();
        } finally {
            onDispose.run();
        }
    }
}
