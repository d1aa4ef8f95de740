/*
 * Runs as a one-argument callback that receives the transition's outcome. It releases the lease if
 * one was handed over and returns the outcome unchanged, so later stages see the same value.
 */
package app.call2;

import callbacks.UnaryFunction;

/**
 * Main-thread end of a negotiation transition: the audio lease handed over for the transition
 * is released, and a negotiation that was closing when the transition was requested is marked
 * released once the transition has failed.
 */
public final class NegotiationCleanup implements UnaryFunction {
    public final CallSession session;
    public final OutgoingCall negotiation;
    public final boolean closing;
    public final CallAudioLease lease;

    public NegotiationCleanup(CallSession session, OutgoingCall negotiation, boolean closing, CallAudioLease lease) {
        this.session = session;
        this.negotiation = negotiation;
        this.closing = closing;
        this.lease = lease;
    }

    @Override
    public Object invoke(Object outcome) {
        try {
            if (lease != null) {
                lease.release();
            }
        } finally {
            // This sits in a finally block, so released is still set when lease.release throws. A
            // successful outcome never sets it, and no outcome sets it when closing is false.
            if (closing && outcome instanceof kotlin.Result.Failure) {
                negotiation.released = true;
            }
        }
        return outcome;
    }
}
