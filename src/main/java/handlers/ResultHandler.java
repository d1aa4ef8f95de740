/*
 * Replies to the Dart side's answer to a sent payload.
 */
package handlers;

import io.flutter.plugin.common.MethodChannel;

/**
 * The reply to sending payload to the Dart side (kind 2: an opened reminder). Once the Dart side
 * took it, it is no longer kept as the payload of an initial-open query; otherwise it stays.
 */
public final class ResultHandler implements MethodChannel.Result {
    public final Object payload;
    public final int kind;

    public ResultHandler(Object payload, int kind) {
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void success(Object result) {
        // Compared by identity, so only this very payload object is cleared; a newer payload
        // stored meanwhile stays, and error or notImplemented leave the stored payload in place.
        if (bridge.CallTelemetry.lastOpenedPayload == payload) {
            bridge.CallTelemetry.lastOpenedPayload = null;
        }
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
    }

    @Override
    public void notImplemented() {
    }
}
