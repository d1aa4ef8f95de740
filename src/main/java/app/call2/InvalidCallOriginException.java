/*
 * An IllegalStateException that carries one of two origin reasons and accepts no other.
 */
package app.call2;

import app.crypto.mac.KeyProtoHandler;

public final class InvalidCallOriginException extends IllegalStateException {
    public final String reason;

    public InvalidCallOriginException(String reason) {
        this.reason = reason;
        // Any other reason string goes to throwIllegalArgument.
        if (!reason.equals("call_api_origin_mismatch") && !reason.equals("call_api_origin_unsupported")) {
            KeyProtoHandler.throwIllegalArgument("Failed requirement.");
            throw null;
        }
    }
}
