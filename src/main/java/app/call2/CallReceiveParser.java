/*
 * Validates a native reply for a call receive and, when the reply confirms readiness, builds a
 * MediaLease. The lease combines the stored manager handle, receiveId and sessionKey with the
 * reply's call_id and role. The reply must come with an empty byte payload and a boolean ready
 * field. If ready is false, the object must hold only ready and null is returned. If ready is
 * true, it must hold exactly ready, call_id and role, with a canonical call_id and a role of
 * caller or winner. Any other shape fails the requirement.
 */
package app.call2;

import java.util.UUID;

import app.crypto.mac.KeyProtoHandler;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class CallReceiveParser implements Function2 {
    public final NativeCall manager;
    public final long receiveId;
    public final String sessionKey;

    public CallReceiveParser(NativeCall manager, long receiveId, String sessionKey) {
        this.manager = manager;
        this.receiveId = receiveId;
        this.sessionKey = sessionKey;
    }

    @Override
    public final Object invoke(Object response, Object key) {
        try {
            JSONObject message = (JSONObject) response;
            byte[] payload = (byte[]) key;
            if (payload.length == 0 && message.get("ready") instanceof Boolean) {
                if (!message.getBoolean("ready")) {
                    CallProtocol.requireExactKeys(message, "ready");
                } else {
                    CallProtocol.requireExactKeys(message, "ready", "call_id", "role");
                    String callId = message.getString("call_id");
                    // call_id must be a canonical version-4 UUID.
                    if (Intrinsics.areEqual(UUID.fromString(callId).toString(), callId)
                            && callId.charAt(14) == '4'
                            && wf.g.S("89ab", callId.charAt(19))) {
                        String role = message.getString("role");
                        if (Intrinsics.areEqual(role, "caller") || Intrinsics.areEqual(role, "winner")) {
                            return new MediaLease(manager.handle, receiveId, sessionKey, callId, role);
                        }
                        KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                    } else {
                        KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                    }
                }
            } else {
                KeyProtoHandler.throwIllegalArgument("Failed requirement.");
            }
            return null;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
