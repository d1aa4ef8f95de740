/*
 * Runs one step for a posted call after checking that a call was given; kind decides whether
 * receiver is treated as the call activity or as the telecom service.
 */
package tasks;

import app.call2.CallAudioController;
import app.call2.CallManager;
import io.polymorph.polymorph.callsv2.CallV2CallActivity;
import io.polymorph.polymorph.callsv2.CallV2TelecomService;

/**
 * Posted call step chosen by kind: 25 begins the answered call on the call screen, 27 refreshes the
 * call's notification once telecom has made its connection.
 */
public final class DispatchTask implements Runnable {
    public final Object receiver;
    public final int kind;
    public final Object argument;

    public DispatchTask(Object receiver, int kind, Object argument) {
        this.receiver = receiver;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void run() {
        CallAudioController call = (CallAudioController) argument;
        // A null call ends the task before receiver is cast, so a null argument never throws.
        if (call == null) {
            return;
        }
        switch (kind) {
            case 25:
                ((CallV2CallActivity) receiver).beginCall(call);
                return;
            // Every kind but 25 casts receiver to the telecom service, and the notification is
            // updated only while that service reports the call as current.
            default:
                if (((CallV2TelecomService) receiver).isCallCurrent(call)) {
                    CallManager.updateCallNotification(call);
                }
                return;
        }
    }
}
