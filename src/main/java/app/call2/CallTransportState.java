/*
 * Immutable pairing of one call's transport object with its signalling state, so the two travel
 * together through call handling.
 */
package app.call2;

import transport.CallTransport;

/** A call's transport and its signalling session state. */
public class CallTransportState {
    public final CallTransport transport;
    public final SignalingState signaling;

    public CallTransportState(CallTransport transport, SignalingState signaling) {
        this.transport = transport;
        this.signaling = signaling;
    }
}
