/*
 * A no-argument callback over a call session and its incoming call. Kind 0 settles an incoming
 * call that is not finished and has no answer or end requested. A missing or invalid offer, a
 * missing controller or an ended policy makes it dispatch REMOTE and close the session in the
 * registry; otherwise it dispatches FAILED. Any other kind runs a store operation on the offer's
 * SDP and returns true.
 */
package app.call2;

import callbacks.ValueSupplier;
import kotlin.Unit;

public final /* synthetic */ class CallFinishSupplier implements ValueSupplier {
    public final /* synthetic */ int kind;
    public final /* synthetic */ IncomingCall call;
    public final /* synthetic */ CallSession session;

    public /* synthetic */ CallFinishSupplier(int kind, CallSession session, IncomingCall call) {
        this.kind = kind;
        this.call = call;
        this.session = session;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        CallSession call = this.session;
        IncomingCall negotiation = this.call;
        switch (i) {
            case 0:
                CallRegistry callRegistry = CallRegistry.INSTANCE;
                // Returns at once if the registry has finished this call or an answer or end was
                // already requested.
                if (callRegistry.isFinished(negotiation) || negotiation.answerRequested || negotiation.endRequested) {
                    return Unit.INSTANCE;
                }
                CallAudioController controls = negotiation.connection;
                IncomingOffer callInfo = negotiation.callInfo;
                if (callInfo == null || !OfferPayload.isValid(callInfo.offer) || controls == null || controls.getPolicy().ended) {
                    // The controller may be null here, so REMOTE is dispatched only when one
                    // exists, while the session is closed in either case.
                    if (controls != null) {
                        controls.dispatchAction(EndReason.REMOTE);
                    }
                    negotiation.closed = true;
                    callRegistry.endSession(call, negotiation);
                } else {
                    controls.dispatchAction(EndReason.FAILED);
                }
                return Unit.INSTANCE;
            default:
                IncomingOffer incomingOffer = negotiation.callInfo;
                if (incomingOffer != null) {
                    ForegroundCallScope store = call.store;
                    String sdp = incomingOffer.sdp;
                    // The SDP operation, kind 2, runs in the store's exclusive section. Without an
                    // offer nothing runs, yet true is still returned.
                    store.runExclusive(new CallStoreOperation(store, sdp, 2));
                }
                return Boolean.TRUE;
        }
    }
}
