package cleanup;

import app.call2.CallSession;
import scheduling.CallDispatcher;

/**
 * Runs on a detached call's dispatcher: marks the session closed and stops the dispatcher once
 * the work queued before it has run.
 */
public final class CleanupTask implements Runnable {
    public final CallDispatcher dispatcher;
    public final int kind;
    public final CallSession session;

    public CleanupTask(CallDispatcher dispatcher, int kind, CallSession session) {
        this.dispatcher = dispatcher;
        this.kind = kind;
        this.session = session;
    }

    @Override
    public void run() {
        session.closed = true;
        dispatcher.shutdown();
    }
}
