/*
 * Runnable that clears the speakerphone request on the call's audio route state, but only while
 * the call is still current and no newer request has replaced this one.
 */
package app.routing;

import app.call2.AudioRouteState;
import app.call2.CallAudioConnection;
import io.polymorph.polymorph.callsv2.CallV2TelecomService;

/**
 * The 5-second follow-up of a telecom audio route request (kind 4): if the request is still the
 * latest one on the current call and the system has not answered, its in-flight marker is
 * dropped so a new request can be made.
 */
public final class DelayedRoute implements Runnable {
    public final CallV2TelecomService service;
    public final CallAudioConnection connection;
    public final long token;
    public final int kind;

    public DelayedRoute(CallV2TelecomService service, CallAudioConnection connection, long token, int kind) {
        this.service = service;
        this.connection = connection;
        this.token = token;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!service.isCallCurrent(connection.call)) {
            return;
        }
        AudioRouteState state = connection.call.audioRoute;
        // token is the lastChangedAt value from when this request was made. A later request
        // changes lastChangedAt, so an old follow-up cannot clear a newer request.
        if (state.lastChangedAt == token) {
            state.speakerphone = null;
        }
    }
}
