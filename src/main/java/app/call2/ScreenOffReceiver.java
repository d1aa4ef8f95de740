/*
 * Reacts to screen-off broadcasts by stopping the camera on the negotiation side and the remote
 * side of the registered CallSession, each only when its controller reports cameraReady.
 * CallRegistry.clearAll runs after the action check, so it is reached for every intent delivered
 * here, screen-off or not.
 */
package app.call2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ScreenOffReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (kotlin.jvm.internal.Intrinsics.areEqual(intent.getAction(), "android.intent.action.SCREEN_OFF")) {
            // stop any running camera of the local and the remote side
            CallSession session = CallRegistry.session;
            CallMediaController remoteConfig = null;
            if (session != null) {
                OutgoingCall mediaAnswer = session.negotiation;
                if (mediaAnswer != null) {
                    VideoTrackBinder videoControls = mediaAnswer.videoControls;
                    if (videoControls != null) {
                        CallMediaController config = videoControls.config;
                        // A controller whose camera is not ready is dropped, so stopCamera is only
                        // called on one with cameraReady set.
                        if (!config.cameraReady) {
                            config = null;
                        }
                        if (config != null) {
                            CallMediaController.stopCamera(config);
                        }
                    }
                }
            }
            // CallRegistry.session is read again rather than reused, so the remote side uses
            // whatever session is registered at this point.
            CallSession current = CallRegistry.session;
            if (current != null) {
                IncomingCall remoteState = current.remoteState;
                if (remoteState != null) {
                    VideoTrackBinder mediaSession = remoteState.mediaSession;
                    if (mediaSession != null) {
                        CallMediaController config = mediaSession.config;
                        if (config.cameraReady) {
                            remoteConfig = config;
                        }
                        if (remoteConfig != null) {
                            CallMediaController.stopCamera(remoteConfig);
                        }
                    }
                }
            }
        }
        CallRegistry.clearAll();
    }
}
