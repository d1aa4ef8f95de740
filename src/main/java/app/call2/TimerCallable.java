/*
 * Runs one of three camera actions of a VideoCaptureController, selected by kind: 0 notifies the
 * listener and starts the camera, 1 flips the camera facing when the pending request is still
 * current, and any other value just starts the camera again.
 */
package app.call2;

import callbacks.ValueSupplier;

public final class TimerCallable implements ValueSupplier {
    public final int kind;
    public final VideoCaptureController owner;

    public TimerCallable(VideoCaptureController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.notifyListener();
            case 1:
                return this.flipIfDue();
            default:
                return this.refresh();
        }
    }

    private kotlin.Unit notifyListener() {
        VideoCaptureController owner = this.owner;
        // The listener hears the accepted state and facing only while active and not screen
        // sharing, but startCamera runs in every case.
        if (owner.active && !owner.screenSharing) {
            owner.listener.invoke(owner.captureState.isAccepted(), owner.frontFacing);
        }
        owner.startCamera();
        return kotlin.Unit.INSTANCE;
    }

    private kotlin.Unit flipIfDue() {
        VideoCaptureController owner = this.owner;
        Long requestedAt = owner.lastSeq;
        if (requestedAt != null) {
            // Unboxed once, so the value checked for null is the same one passed to isCurrent.
            long requestedAtMs = requestedAt;
            // Nothing happens unless capturing and isCurrent accepts the requested time; an ended
            // state still flips facing but keeps its generation.
            if (owner.capturing && owner.captureState.isCurrent(requestedAtMs)) {
                CallGate state = owner.captureState;
                // The generation only advances while the state has not ended, and it is read and
                // written under the state's own lock.
                synchronized (state) {
                    if (!state.ended) {
                        state.generation += 1L;
                    }
                }
                // The facing flag changes before stopCamera and startCamera run.
                owner.frontFacing ^= true;
                owner.stopCamera();
                owner.startCamera();
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    private kotlin.Unit refresh() {
        this.owner.startCamera();
        return kotlin.Unit.INSTANCE;
    }
}
