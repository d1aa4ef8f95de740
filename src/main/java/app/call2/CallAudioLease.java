/*
 * Tracks one hold on call audio through flags that all change under a single lock. The hold runs
 * from acquired, to released, to closed. Release moves it to released and then either passes
 * control to a pending handler or closes at once. Close clears the owner and the release callback,
 * then runs a final task. That task runs directly, or through the callback's dispose when a
 * callback was registered. Hooks and callbacks are always invoked after the lock is dropped.
 */
package app.call2;

import app.camera.util.SwitchTask;
import handlers.SegmentHandler;

public final class CallAudioLease {
    public final PeerTask host;
    public final CallSignalingGate scheduler;
    /**
     * Guards every mutable field below; each method reads or changes state inside it, then acts on
     * local copies outside it.
     */
    public final Object lock = new Object();
    public boolean acquired;
    public boolean released;
    public boolean closing;
    public boolean closed;
    public CallRtcOwner owner;
    public WebRtcAudioManager releaseCallback;
    public SegmentHandler pendingRelease;
    public boolean pendingAcquire;
    public boolean claimed;
    public boolean lost;
    public refs.FunctionRef onAudioLost;

    public CallAudioLease(PeerTask host) {
        this.host = host;
        this.scheduler = new CallSignalingGate();
    }

    /**
     * Held only while acquired and neither released nor closed, so it turns false as soon as
     * release() starts, before close() has run.
     */
    public final boolean isHeld() {
        boolean z;
        synchronized (this.lock) {
            z = this.acquired && !this.released && !this.closed;
        }
        return z;
    }

    public final boolean isActive() {
        return isHeld();
    }

    /** Marks the call audio lost, once, and tells the channel that claimed it. */
    public final void handleAudioError() {
        refs.FunctionRef hook;
        synchronized (this.lock) {
            if (this.lost) {
                return;
            }
            this.lost = true;
            hook = this.onAudioLost;
        }
        // The hook runs outside the lock, so other threads are not blocked while it runs; the lost
        // flag guarantees it fires at most once.
        if (hook != null) {
            hook.invoke();
        }
    }

    /**
     * Allowed only on a live, acquired lease; setting the same owner again passes, while a
     * different owner throws.
     */
    public final void setOwner(CallRtcOwner owner) {
        synchronized (this.lock) {
            if (!this.acquired || this.closing || this.released || this.closed || this.owner != null && this.owner != owner) {
                throw new IllegalStateException("Check failed.");
            }
            this.owner = owner;
        }
    }

    /**
     * The callback can be set only once: a second call throws even when it passes the same
     * manager.
     */
    public final void setReleaseCallback(WebRtcAudioManager audioManager) {
        synchronized (this.lock) {
            if (!this.acquired || this.closing || this.released || this.closed || this.releaseCallback != null) {
                throw new IllegalStateException("Check failed.");
            }
            this.releaseCallback = audioManager;
        }
    }

    public final void release() {
        SegmentHandler handler;
        synchronized (this.lock) {
            // Repeat calls, or a call after close, return without doing anything.
            if (this.released || this.closed) {
                return;
            }
            this.released = true;
            this.acquired = false;
            // The handler is taken and cleared under the lock, so it runs at most once even if
            // release races with itself.
            handler = this.pendingRelease;
            this.pendingRelease = null;
        }
        this.scheduler.release();
        // A pending handler takes over the rest of the release; otherwise close right away.
        if (handler != null) {
            handler.handle();
            return;
        }
        close();
    }

    public final void close() {
        WebRtcAudioManager callback;
        synchronized (this.lock) {
            if (this.closed) {
                return;
            }
            // Setting closed makes setOwner and setReleaseCallback throw from now on, and makes
            // repeat closes no-ops.
            this.closed = true;
            this.acquired = false;
            this.pendingRelease = null;
            this.owner = null;
            callback = this.releaseCallback;
            this.releaseCallback = null;
        }
        this.scheduler.release();
        // The final task is bound to this lease and is built only after every field has been
        // cleared.
        SwitchTask task = new SwitchTask(this, 21);
        // A registered release callback runs the final task itself.
        if (callback != null) {
            callback.dispose(task::invoke);
            return;
        }
        task.invoke();
    }

    @Override
    public final String toString() {
        return "CallV2AudioLease(<private>)";
    }
}
