package app.call2;

import callbacks.ValueSupplier;

/**
 * kind 0 notifies and starts the camera, 1 flips the camera if a flip is due, and any other value
 * only restarts the camera.
 */
public final class TimerCallable implements ValueSupplier {
    public final int kind;
    public final VideoCaptureController owner;

    public TimerCallable(VideoCaptureController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return this.notifyListener();
            case 1:
                return this.flipIfDue();
            default:
                return this.refresh();
        }
    }

    private xe.l_2 notifyListener() {
        VideoCaptureController owner = this.owner;
        // The listener is skipped while inactive or screen sharing, but startCamera still runs.
        if (owner.active && !owner.screenSharing) {
            owner.listener.onStateChanged(owner.captureState.isAccepted(), owner.frontFacing);
        }
        owner.startCamera();
        return xe.l_2.a;
    }

    private xe.l_2 flipIfDue() {
        VideoCaptureController owner = this.owner;
        Long requestedAt = owner.flipRequestedAt;
        // Nothing happens until a flip request time is set and the capture state reports ready for
        // it.
        if (requestedAt != null) {
            long requestedAtMs = requestedAt;
            if (owner.cameraOpen && owner.captureState.isReady(requestedAtMs)) {
                CallGate state = owner.captureState;
                // The count only advances while the state is not stopped, and it is read and
                // written under the state's own lock.
                synchronized (state) {
                    if (!state.stopped) {
                        state.flipCount += 1L;
                    }
                }
                // The facing flag changes before flipCamera and startCamera run.
                owner.frontFacing ^= true;
                owner.flipCamera();
                owner.startCamera();
            }
        }
        return xe.l_2.a;
    }

    private xe.l_2 refresh() {
        this.owner.startCamera();
        return xe.l_2.a;
    }
}
