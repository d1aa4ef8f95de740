/*
 * Supplies a Boolean saying whether a given call session is still the one a CallStateHolder holds,
 * read under that holder's lock. Kind 0 also requires a non-null, unclosed session, while other
 * kinds check only identity.
 */
package app.transfer;

import callbacks.ValueSupplier;
import session.CallSession;
import callstate.CallStateHolder;

public final class LeaseCheck implements ValueSupplier {
    public final CallSession session;
    public final int kind;
    public final CallStateHolder owner;

    public LeaseCheck(CallStateHolder callStateHolder, CallSession callSession, int i) {
        this.kind = i;
        this.owner = callStateHolder;
        this.session = callSession;
    }

    @Override // callbacks.ValueSupplier
    public final Object invoke() {
        int i = this.kind;
        CallSession callSession = this.session;
        CallStateHolder callStateHolder = this.owner;
        switch (i) {
            case 0:
                synchronized (callStateHolder.lock) {
                    // Uses reference equality, so an equal but distinct session object fails. A
                    // null session fails here even if current is also null.
                    return callSession != null && ((CallSession) callStateHolder.current) == callSession && !callSession.closed;
                }
            case 1:
                synchronized (callStateHolder.lock) {
                    // Unlike kind 0, a null session matches here when current is also null.
                    if (((CallSession) callStateHolder.current) != callSession) {
                        return false;
                    }
                    return true;
                }
            default:
                synchronized (callStateHolder.lock) {
                    if (((CallSession) callStateHolder.current) != callSession) {
                        return false;
                    }
                    return true;
                }
        }
    }
}
