/*
 * Resume state for MediaBridge.drainFlow: on resume it stores the result, sets the sign bit of
 * label, and calls drainFlow again with itself and its owner.
 */
package app.camera.util;

public final class SuspendResumeState extends coroutines.SuspendContinuation {
    public int state;
    public int label;
    public Object result;
    public final MediaBridge owner;

    public SuspendResumeState(MediaBridge owner, coroutines.SuspendContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return MediaBridge.drainFlow(this.owner, this);
    }
}
