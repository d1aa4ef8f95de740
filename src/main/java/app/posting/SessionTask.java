/*
 * Runnable that branches on kind. For 8, target is an incoming call handed to the registry's
 * deferred-wake path, and owner is published afterwards. Any other kind treats target as a call
 * session and finishes it.
 */
package app.posting;

import app.call2.CallRegistry;
import app.call2.CallSession;
import app.call2.IncomingCall;

/**
 * Call work posted to the main thread. Kind 0 finishes a call; kind 8 takes up an incoming call's
 * wake: the call waits in the registry until its wake is handled, and the session is published.
 */
public final class SessionTask implements Runnable {
    public final Object target;
    public final int kind;
    public final CallSession owner;

    public SessionTask(Object target, int kind, CallSession owner) {
        this.target = target;
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Leaves owner null; only the kind 8 path reads owner.
     */
    public SessionTask(Object target, int kind) {
        this(target, kind, null);
    }

    @Override
    public void run() {
        if (kind == 8) {
            CallRegistry.deferWake(owner, (IncomingCall) target);
            CallRegistry.publish(owner);
        } else {
            CallSession call = (CallSession) target;
            // The flag and the revision bump happen before CallRegistry.finish, so the registry
            // sees the session already finished and at its new revision.
            call.finished = true;
            call.revision += 1L;
            CallRegistry.finish(call);
        }
    }
}
