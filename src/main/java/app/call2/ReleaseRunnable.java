/*
 * Runnable that passes its call session to CallRegistry.dispatchSession. Every branch of the kind
 * switch, including the default for unknown values, makes that same call, so the kind given to the
 * constructor never changes what run does.
 */
package app.call2;

public final class ReleaseRunnable implements Runnable {
    public final int kind;
    public final CallSession session;

    public ReleaseRunnable(CallSession callSession, int i) {
        this.kind = i;
        this.session = callSession;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CallRegistry callRegistry = CallRegistry.INSTANCE;
                CallRegistry.dispatchSession(this.session);
                return;
            case 1:
                CallRegistry callRegistry2 = CallRegistry.INSTANCE;
                CallRegistry.dispatchSession(this.session);
                return;
            case 2:
                CallRegistry callRegistry3 = CallRegistry.INSTANCE;
                CallRegistry.dispatchSession(this.session);
                return;
            default:
                CallRegistry callRegistry4 = CallRegistry.INSTANCE;
                CallRegistry.dispatchSession(this.session);
                return;
        }
    }
}
