package app.signaling;

import callbacks.ValueSupplier;
import transport.CallTransport;

/** The signalling transport of a call leg; resuming a session delivers its token like any transport key. */
public class SignalingClient extends CallTransport {
    public SignalingClient(int kind) {
        super(kind);
    }

    /** Resumes the session named by token at time now; onResumed runs unless it was already resumed. */
    public final void resumeSession(String token, long now, ValueSupplier onResumed) {
        resume(token, now, onResumed);
    }
}
