/*
 * Runnable that passes its ActiveCall to CallRegistry.process on whatever thread runs it. The
 * variant is stored, but both switch branches make the same call, so every variant behaves the
 * same.
 */
package app.call2;

import callstate.ActiveCall;

public final class DispatchRunnable implements Runnable {
    public final int variant;
    public final ActiveCall message;

    public DispatchRunnable(ActiveCall activeCall, int i) {
        this.variant = i;
        this.message = activeCall;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.variant;
        ActiveCall activeCall = this.message;
        switch (i) {
            case 0:
                CallRegistry callRegistry = CallRegistry.INSTANCE;
                CallRegistry.process(activeCall);
                return;
            default:
                CallRegistry callRegistry2 = CallRegistry.INSTANCE;
                CallRegistry.process(activeCall);
                return;
        }
    }
}
