/*
 * Delegates each run to a new app.posting.SessionTask built with the same call and kind, so all
 * the work lives there.
 */
package app.call2;

/**
 * Finishes a call session on the main thread (kind 0), as the answer step does inline when it
 * already runs there; the same main-thread call work as app.posting.SessionTask, which it hands on to.
 */
public final class SessionTask implements Runnable {
    public final CallSession call;
    public final int kind;

    public SessionTask(CallSession call, int kind) {
        this.call = call;
        this.kind = kind;
    }

    @Override
    public void run() {
        new app.posting.SessionTask(call, kind).run();
    }
}
