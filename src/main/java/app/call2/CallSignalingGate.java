/*
 * Gate between an activation request and a pending call callback, with all state guarded by one
 * lock. setActive stores the active flag. It then either answers the callback with true at once,
 * or, when a call is pending, parks the callback and dispatches the call. dispatchPending runs the
 * pending call at most once. release shuts the gate, drops pending state and answers any parked
 * callback with false. Callbacks are always invoked outside the lock.
 */
package app.call2;

import app.camera.util.SwitchTask;
import app.core.TaskHolder;
import callbacks.UnaryFunction;
import app.callback.ActionCallback;

public final class CallSignalingGate {
    public ActionCallback listener;
    public TaskHolder pendingCallback;
    public TrackCallback pendingCall;
    public final Object lock = new Object();
    public boolean active;
    public boolean released;
    public boolean dispatched;

    public final void release() {
        TaskHolder taskHolder;
        synchronized (this.lock) {
            // release is idempotent; a second call returns without changing anything.
            if (this.released) {
                return;
            }
            this.released = true;
            this.pendingCall = null;
            this.listener = null;
            taskHolder = this.pendingCallback;
            this.pendingCallback = null;
        }
        // The parked callback is answered after leaving the lock, so its code never runs while the
        // lock is held.
        if (taskHolder != null) {
            ((UnaryFunction) taskHolder.getTarget()).invoke(Boolean.FALSE);
        }
    }

    // Answers the callback at once unless a call is pending, which is then dispatched instead.
    public final void setActive(boolean z, UnaryFunction unaryFunction) {
        boolean accepted;
        boolean idle;
        Boolean boolValueOf;
        TaskHolder taskHolder = null;
        synchronized (this.lock) {
            // After release nothing changes and the caller gets false.
            if (this.released) {
                accepted = false;
                idle = false;
            } else {
                this.active = z;
                taskHolder = this.pendingCallback;
                idle = this.pendingCall == null;
                // A callback is parked only when a call is pending; any callback parked earlier is
                // replaced and answered with false below.
                this.pendingCallback = !idle ? new TaskHolder(unaryFunction, 12) : null;
                accepted = true;
            }
        }
        if (taskHolder != null) {
            ((UnaryFunction) taskHolder.getTarget()).invoke(Boolean.FALSE);
        }
        if (!accepted) {
            boolValueOf = Boolean.FALSE;
        } else {
            if (!idle) {
                dispatchPending();
                return;
            }
            boolValueOf = Boolean.TRUE;
        }
        unaryFunction.invoke(boolValueOf);
    }

    public final void dispatchPending() {
        TrackCallback trackCallback;
        synchronized (this.lock) {
            // dispatched makes this one-shot: once a call has been taken, later calls return
            // without running it.
            trackCallback = (this.released || this.dispatched) ? null : this.pendingCall;
            if (trackCallback != null) {
                this.dispatched = true;
            }
        }
        if (trackCallback == null) {
            return;
        }
        try {
            trackCallback.invoke(new SwitchTask(this, 23));
        } catch (Exception unused) {
            release();
        }
    }
}
