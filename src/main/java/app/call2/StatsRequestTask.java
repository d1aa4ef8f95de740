/*
 * Produces a call delivery progress result for one call id from a call scope, using the foreground
 * record in branch 0 and the background record otherwise. Both branches need the scope to hold a
 * call; without one they report a failed check and return null. The foreground path first checks
 * the media session's rate limit under the owner lock. When that check returns true, it only
 * traces a yield event and returns null.
 */
package app.call2;

import app.transfer.ValueMapper;
import callbacks.ValueSupplier;
import diagnostics.Analytics;
import tasks.TraceProvider;

public final class StatsRequestTask implements ValueSupplier {
    public final int branch;
    public final ForegroundCallScope owner;
    public final String trackId;
    public final boolean remote;

    public StatsRequestTask(ForegroundCallScope foregroundCallScope, String str, boolean z, int i) {
        this.branch = i;
        this.owner = foregroundCallScope;
        this.trackId = str;
        this.remote = z;
    }

    @Override
    public final Object invoke() {
        Object result = null;
        switch (this.branch) {
            case 0:
                ForegroundCallScope foregroundCallScope = this.owner;
                String callId = this.trackId;
                boolean z = this.remote;
                // The record is looked up before the held check, so the lookup runs even when the
                // branch then fails.
                SessionState foregroundCall = foregroundCallScope.getForegroundCall(callId);
                if (foregroundCallScope.callHeld) {
                    foregroundCall.checkIdle();
                    CallRtcOwner rtcOwner = foregroundCall.rtcOwner;
                    LazyResultSupplier lazyResultSupplier = new LazyResultSupplier(foregroundCallScope, z, foregroundCall, 2);
                    ValueMapper intMap = new ValueMapper(29);
                    rtcOwner.getClass();
                    boolean z3 = false;
                    // The rate check reads the media session under the owner lock. A closed owner
                    // or a missing session counts as false.
                    synchronized (rtcOwner.lock) {
                        if (!rtcOwner.closed) {
                            CallV2Session session = rtcOwner.media;
                            if (session != null) {
                                z3 = session.canSendRateLimited(z);
                            }
                        }
                    }
                    // When the rate check passes, the result stays null and a yield event is
                    // recorded only if a trace is current; otherwise the owner runs the supplier
                    // if it is still active.
                    if (z3) {
                        CallTrace trace = TraceProvider.current();
                        if (trace != null) {
                            trace.record(0, 0, "delivery.yield_response", "event");
                        }
                    } else {
                        result = rtcOwner.runIfActive(intMap, lazyResultSupplier);
                    }
                    result = (CallDeliveryProgress) result;
                } else {
                    Analytics.fail("Check failed.");
                }
                return result;
            default:
                ForegroundCallScope foregroundCallScope2 = this.owner;
                String callId2 = this.trackId;
                boolean z2 = this.remote;
                // The background path has no rate check: after ensureNotClosed it always goes
                // through runIfActive.
                BackgroundCall backgroundCall = foregroundCallScope2.getBackgroundCall(callId2);
                if (foregroundCallScope2.callHeld) {
                    backgroundCall.ensureNotClosed();
                    CallRtcOwner rtcOwner = backgroundCall.rtcOwner;
                    LazyResultSupplier lazyResultSupplier2 = new LazyResultSupplier(foregroundCallScope2, z2, backgroundCall, 3);
                    result = (CallDeliveryProgress) rtcOwner.runIfActive(new ValueMapper(29), lazyResultSupplier2);
                } else {
                    Analytics.fail("Check failed.");
                }
                return result;
        }
    }
}
