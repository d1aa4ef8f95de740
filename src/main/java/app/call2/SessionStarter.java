/*
 * When invoked, first asks the scope to ensure its held call is open, then runs the host's
 * exchange receiver, then the optional completion. It returns what the receiver produced.
 */
package app.call2;

import kotlin.jvm.functions.Function0;

/**
 * Starts receiving a background call's exchange for its ICE owner, by kind: 2 is submitted
 * through the owner's mapped submit, 3 directly; both run the receive and then the host's
 * completion, while the scope still holds the call.
 */
public final class SessionStarter implements Function0<Object> {
    public final ReceiveConfig host;
    public final ForegroundCallScope scope;
    public final int kind;

    public SessionStarter(ReceiveConfig host, ForegroundCallScope scope, int kind) {
        this.host = host;
        this.scope = scope;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        scope.ensureHeldCallOpen();
        Object received = host.exchangeReceiver.invoke();
        Function0 onComplete = host.onComplete;
        // onComplete may be null and the receiver's result is still returned. The completion does
        // not run if the receiver throws.
        if (onComplete != null) {
            onComplete.invoke();
        }
        return received;
    }
}
