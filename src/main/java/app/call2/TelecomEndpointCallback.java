/*
 * Receives the outcome of an audio endpoint change that the telecom service requested for a call
 * connection. Success does nothing. On error, if the call is still current and its audio route has
 * not changed since the request, the route's speakerphone value is set to null.
 */
package app.call2;

import android.os.OutcomeReceiver;
import android.telecom.CallEndpointException;

import io.polymorph.polymorph.callsv2.CallV2TelecomService;

public final class TelecomEndpointCallback implements OutcomeReceiver {
    public final CallAudioConnection connection;
    public final long requestedAt;
    public final CallV2TelecomService service;

    public TelecomEndpointCallback(CallV2TelecomService service, CallAudioConnection connection, long requestedAt) {
        this.service = service;
        this.connection = connection;
        this.requestedAt = requestedAt;
    }

    public final void onError(Throwable e) {
        CallEndpointException callEndpointException = (CallEndpointException) e;
        CallAudioController call = this.connection.call;
        int noFlags = CallV2TelecomService.NO_FLAGS;
        if (this.service.isCallCurrent(call)) {
            AudioRouteState audioRoute = this.connection.call.audioRoute;
            // A route change after this request prevents the reset. For example, requestedAt 100
            // against lastChangedAt 250 leaves speakerphone as it is.
            if (this.requestedAt == audioRoute.lastChangedAt) {
                audioRoute.speakerphone = null;
            }
        }
    }

    public final void onResult(Object value) {
        Void unit = (Void) value;
    }
}
