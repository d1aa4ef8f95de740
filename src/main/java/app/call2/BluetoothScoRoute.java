package app.call2;

import callbacks.UnaryFunction;

/**
 * Completion of one mute request sent through the call's audio gate. Only the latest request
 * (matching sequence) clears mutePending; on success the desired state becomes the applied one.
 */
public final class BluetoothScoRoute implements UnaryFunction {
    public final Call call;
    public final long sequence;
    public final boolean desired;

    public BluetoothScoRoute(Call call, long sequence, boolean desired) {
        this.call = call;
        this.sequence = sequence;
        this.desired = desired;
    }

    @Override
    public Object invoke(Object result) {
        if (call.muteSequence != sequence) {
            return null;
        }
        call.mutePending = false;
        boolean failed = result instanceof Throwable || result instanceof xe.Failure || Boolean.FALSE.equals(result);
        if (!failed) {
            call.muteApplied = desired;
        }
        if (call instanceof CallAudioController) {
            ((CallAudioController) call).notifyStateChanged();
        }
        return null;
    }
}
