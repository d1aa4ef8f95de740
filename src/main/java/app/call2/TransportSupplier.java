/*
 * Produces a CallDeliveryProgress for a call. Kind 1 (any non-zero kind) re-enters as kind 0
 * inside the scope's runExclusive. Kind 0 looks up the foreground call, checks the session state
 * with checkIdle, and runs a TerminalResultSupplier through the state's RTC owner.
 */
package app.call2;

import app.transfer.ValueMapper;
import kotlin.jvm.functions.Function0;

public final class TransportSupplier implements callbacks.ValueSupplier {
    public final int kind;
    public final ForegroundCallScope scope;
    public final String callId;
    public final SessionState state;
    public final boolean force;
    public final ReceiveConfig config;

    public TransportSupplier(
            final ForegroundCallScope scope,
            final String callId,
            final SessionState state,
            final boolean force,
            final ReceiveConfig config,
            int i) {
        this.kind = i;
        this.scope = scope;
        this.callId = callId;
        this.state = state;
        this.force = force;
        this.config = config;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                final ForegroundCallScope scope = this.scope;
                scope.getForegroundCall(this.callId);
                final SessionState state = this.state;
                state.checkIdle();
                final CallRtcOwner owner = state.rtcOwner;
                final ReceiveConfig config = this.config;
                CallDeliveryProgress progress;
                // When forced, the owner's runIfActive gets a ValueMapper and a kind 0
                // TerminalResultSupplier. Otherwise runWithReleaseCheck gets a kind 1
                // TerminalResultSupplier.
                if (this.force) {
                    TerminalResultSupplier terminalResultSupplier = new TerminalResultSupplier(config, scope, 0);
                    progress = (CallDeliveryProgress) owner.runIfActive(new ValueMapper(29), terminalResultSupplier);
                } else {
                    progress = (CallDeliveryProgress) owner.runWithReleaseCheck(new TerminalResultSupplier(config, scope, 1));
                }
                return progress;
            }
            default: {
                final ForegroundCallScope callScope = this.scope;
                // The copy keeps every argument except kind, so the exclusive section runs the
                // kind 0 branch.
                return (CallDeliveryProgress) callScope.runExclusive(
                        new TransportSupplier(callScope, this.callId, this.state, this.force, this.config, 0));
            }
        }
    }
}
