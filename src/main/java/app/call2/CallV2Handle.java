/*
 * Pairs a native call id with its session id. sessionIdFor and scopeFor return the session id only
 * when the caller passes the matching call id; otherwise they call throwIllegalArgument. control
 * sends a command for this call and session to CallV2Jni and turns any nonzero result into a
 * CallStatusException that carries that code.
 */
package app.call2;

import io.polymorph.polymorph.callsv2.CallV2Jni;

import app.crypto.mac.KeyProtoHandler;

/**
 * Native call handle: a call id paired with its session id.
 */
public final class CallV2Handle {
    public final long callId;
    public final long sessionId;

    public CallV2Handle(long callId, long sessionId) {
        this.callId = callId;
        this.sessionId = sessionId;
    }

    public final long sessionIdFor(long callId) {
        if (this.callId != callId) {
            KeyProtoHandler.throwIllegalArgument("Failed requirement.");
            return 0L;
        }
        return sessionId;
    }

    public final long scopeFor(long callId) {
        return sessionIdFor(callId);
    }

    public final void control(int command) {
        int res = CallV2Jni.control(callId, sessionId, command);
        if (res != 0) throw new CallStatusException(res, 0);
    }
}
