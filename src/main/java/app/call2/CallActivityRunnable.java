/*
 * A task that settles a pending mute request for the activity's current call. Both kinds act only
 * if the activity still shows the same controller and its mute guard confirms the stored request
 * id. They then clear the activity's pending request id, and kind 0 also refreshes the call
 * notification.
 */
package app.call2;

import android.os.Handler;

import io.polymorph.polymorph.callsv2.CallV2CallActivity;

public final /* synthetic */ class CallActivityRunnable implements Runnable {
    public final /* synthetic */ int kind;
    public final /* synthetic */ CallV2CallActivity activity;
    public final /* synthetic */ CallAudioController controller;
    public final /* synthetic */ long requestId;

    public /* synthetic */ CallActivityRunnable(CallV2CallActivity activity, CallAudioController controller, long requestId, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.controller = controller;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        int i = this.kind;
        long j = this.requestId;
        CallAudioController controller = this.controller;
        CallV2CallActivity callActivity = this.activity;
        switch (i) {
            case 0:
                // If the activity has moved to another call or confirm rejects this id, the task
                // returns without changing the activity.
                if (callActivity.call == controller && controller.muteGuard.confirm(j)) {
                    callActivity.pendingRequestId = null;
                    Handler handler = CallManager.mainHandler;
                    CallManager.updateCallNotification(controller);
                    return;
                }
                return;
            default:
                if (callActivity.call == controller && controller.muteGuard.confirm(j)) {
                    callActivity.pendingRequestId = null;
                    return;
                }
                return;
        }
    }
}
