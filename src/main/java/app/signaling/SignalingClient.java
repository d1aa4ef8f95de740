/*
 * Thin wrapper that forwards resumeSession's token, time and callback unchanged to the transport's
 * resume and keeps no other state.
 */
package app.signaling;

import callbacks.ValueSupplier;
import transport.CallTransport;

/** The signalling side of a call leg: resuming a session delivers its token to the call's transport history. */
public class SignalingClient {
    public final CallTransport transport;

    public SignalingClient(CallTransport transport) {
        this.transport = transport;
    }

    /** Resumes the session named by token at time now; onResumed runs unless it was already resumed. */
    public final void resumeSession(String token, long now, ValueSupplier onResumed) {
        transport.resume(token, now, onResumed);
    }
}
