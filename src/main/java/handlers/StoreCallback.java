/*
 * Reuses PendingAction's work unchanged, only adding the transport state the session resumed with.
 */
package handlers;

import app.call2.CallTransportState;
import app.call2.ForegroundCallScope;
import app.work.PendingAction;

/**
 * Run when a transport session resumes (kind 25): the same work as app.work.PendingAction (finish
 * the pending call, renew the call lease, check the scope), keeping the transport state.
 */
public final class StoreCallback extends PendingAction {
    /**
     * Set once in the constructor; the work itself comes entirely from PendingAction.
     */
    public final CallTransportState state;

    public StoreCallback(ForegroundCallScope scope, int kind, CallTransportState state) {
        super(scope, kind);
        this.state = state;
    }
}
