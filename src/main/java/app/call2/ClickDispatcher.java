/*
 * One click listener whose kind picks the action: 0 ends the call, 1 flips the mute state, 2 calls
 * setTelecomMuted based on the current audio route, and any other kind runs the target as a
 * ValueSupplier. Exceptions from kinds 1 and 2 are swallowed.
 */
package app.call2;

import android.view.View;

import callbacks.ValueSupplier;

public final class ClickDispatcher implements android.view.View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * host is not kept; only controller becomes the target.
     */
    public ClickDispatcher(CallControlButton host, CallAudioController controller, int kind) {
        this.kind = kind;
        this.target = controller;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.kind != 0) {
            if (this.kind != 1) {
                if (this.kind != 2) {
                    ValueSupplier supplier = (ValueSupplier) this.target;
                    supplier.invoke();
                } else {
                    CallAudioController speakerController = (CallAudioController) this.target;
                    try {
                        // Passes true whenever the current route is anything other than "speaker".
                        speakerController.setTelecomMuted(!speakerController.audioRoute.route.equals("speaker"));
                    } catch (Throwable ignored) {
                    }
                }
            } else {
                CallAudioController muteController = (CallAudioController) this.target;
                try {
                    muteController.setMuted(!muteController.muteApplied);
                } catch (Throwable ignored) {
                }
            }
        } else {
            CallAudioController endController = (CallAudioController) this.target;
            // DECLINED only when the policy is enforced and the call was not answered; otherwise
            // USER.
            endController.dispatchAction(endController.enforcePolicy && !endController.getPolicy().answered ? EndReason.DECLINED : EndReason.USER);
        }
    }
}
