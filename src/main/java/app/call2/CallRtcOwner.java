/*
 * Owns a call's media session and audio lease behind one lock, and moves its state string from
 * "idle" to "connecting" on start and to "closed" on close. start builds the session through a
 * factory without holding the lock, then installs it only if the owner is still open. close
 * detaches both objects under the lock and shuts them down after the lock is released, so a second
 * close finds nothing to release. runIfActive and runWithReleaseCheck wrap a block and afterwards
 * report to the current session, and they do nothing once the owner is closed.
 */
package app.call2;

import java.util.UUID;

import app.async.DispatchFunction;
import app.callback.ActionCallback;
import callbacks.BinaryFunction;
import callbacks.UnaryFunction;
import callbacks.ValueSupplier;

public final class CallRtcOwner {
    public final Object lock = new Object();
    /**
     * A random UUID drawn once for each owner.
     */
    public final String id = UUID.randomUUID().toString();
    public CallAudioLease transport;
    public CallV2Session media;
    public boolean closed;
    public boolean connecting;
    public volatile String lastError;
    public String state = "idle";

    public final void close() {
        CallAudioLease callAudioLease;
        CallV2Session callV2Session;
        synchronized (this.lock) {
            if (!this.closed) {
                this.closed = true;
                this.state = "closed";
            }
            // Both references are cleared under the lock so that no other caller can reach them,
            // and the session is closed and the lease released outside the lock.
            callV2Session = this.media;
            callAudioLease = this.transport;
            this.media = null;
            this.transport = null;
        }
        if (callV2Session != null) {
            callV2Session.close();
        }
        if (callAudioLease != null) {
            callAudioLease.release();
        }
    }

    /**
     * Ready only while open, with a session that is not closing and whose rateLimiter counts the
     * session clock's current reading as recent.
     */
    public final boolean isReady() {
        boolean ready;
        synchronized (this.lock) {
            CallV2Session callV2Session;
            ready = !this.closed
                    && (callV2Session = this.media) != null
                    && !callV2Session.closing.get()
                    && callV2Session.rateLimiter.isRecent(((Number) callV2Session.clock.invoke()).longValue());
        }
        return ready;
    }

    /** True while open, not yet started, and with no audio lease attached. */
    public final boolean isIdle() {
        synchronized (this.lock) {
            return !this.closed && !this.connecting && this.transport == null;
        }
    }

    /**
     * Unlike isIdle, this ignores whether an audio lease is attached.
     */
    public final boolean isOpen() {
        boolean open;
        synchronized (this.lock) {
            open = !this.closed && !this.connecting;
        }
        return open;
    }

    /**
     * A block that throws still posts MediaSessionStep 0 before the throwable is rethrown. A null
     * answer from condition fails its unboxing inside the try and takes the same path. An accepted
     * result posts that step, a rejected one calls setStable(false), and the result is returned
     * either way.
     */
    public final Object runIfActive(UnaryFunction condition, ValueSupplier block) {
        Object result;
        boolean accepted;
        try {
            result = block.invoke();
            accepted = (Boolean) condition.invoke(result);
        } catch (Throwable th) {
            synchronized (this.lock) {
                if (!this.closed) {
                    CallV2Session callV2Session = this.media;
                    if (callV2Session != null) {
                        callV2Session.postCallback(new MediaSessionStep(callV2Session, 0));
                    }
                }
            }
            throw th;
        }
        synchronized (this.lock) {
            if (!this.closed) {
                CallV2Session callV2Session = this.media;
                if (accepted) {
                    if (callV2Session != null) {
                        callV2Session.postCallback(new MediaSessionStep(callV2Session, 0));
                    }
                } else if (callV2Session != null) {
                    callV2Session.setStable(false);
                }
            }
        }
        return result;
    }

    public final Object runWithReleaseCheck(ValueSupplier block) {
        try {
            return block.invoke();
        } finally {
            synchronized (this.lock) {
                if (!this.closed) {
                    CallV2Session callV2Session = this.media;
                    if (callV2Session != null) {
                        callV2Session.setStable(true);
                    }
                }
            }
        }
    }

    /**
     * Throws IllegalStateException when the owner is closed or connecting, the lease is not held,
     * or a different lease is already attached; attaching the same lease again sets its owner
     * again.
     */
    public final void attach(CallAudioLease callAudioLease) {
        synchronized (this.lock) {
            if (!this.closed && !this.connecting && callAudioLease.isHeld()) {
                CallAudioLease current = this.transport;
                if (current == null || current == callAudioLease) {
                    callAudioLease.setOwner(this);
                    this.transport = callAudioLease;
                    return;
                }
            }
            throw new IllegalStateException("Check failed.");
        }
    }

    public final void start(ValueSupplier onClosed, BinaryFunction factory) {
        synchronized (this.lock) {
            // A second start while one is connecting, or any start after close, returns without
            // calling factory.
            if (this.closed || this.connecting) {
                return;
            }
            this.connecting = true;
            this.state = "connecting";
        }
        ActionCallback actionCallback = new ActionCallback(this, 14, onClosed);
        CallV2Session callV2Session;
        try {
            callV2Session = (CallV2Session) factory.invoke(new DispatchFunction(this, 16), actionCallback);
        } catch (Exception e) {
            // A factory failure is reported as "media_start_failed" through the same callback that
            // the factory would have received.
            actionCallback.invoke("media_start_failed");
            return;
        }
        synchronized (this.lock) {
            this.connecting = false;
            // close can run while the factory works without the lock; the new session is then
            // closed at once instead of being kept.
            if (this.closed) {
                callV2Session.close();
            } else {
                this.media = callV2Session;
                callV2Session.postCallback(new MediaSessionStep(callV2Session, 3));
            }
        }
    }

    @Override
    public final String toString() {
        // Prints a fixed text, so no field value appears in output.
        return "CallV2RtcOwner(<private>)";
    }
}
