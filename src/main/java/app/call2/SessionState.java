/*
 * Holds a call session's single result state behind one lock, together with its RTC owner and ICE
 * preparation buffer. Both are closed as soon as any state is set or the session closes. One
 * listener may attach: it hears the current state at once if one is set, and every later setState
 * after that. State 0 means no state yet.
 */
package app.call2;

import transport.CallTransport;
import util.ArrayUtils;

public final class SessionState {
    public final OutgoingIntent config;
    public final CallRtcOwner rtcOwner;
    public final CallIcePreparation buffer;
    public final CallTransport history;
    public final Object lock;
    public CallStateListener listener;
    public boolean closed;
    public int state;

    public SessionState(OutgoingIntent config) {
        this.config = config;
        this.rtcOwner = new CallRtcOwner();
        this.buffer = new CallIcePreparation();
        this.history = new CallTransport(20, false);
        this.lock = new Object();
    }

    public final void attach(CallStateListener listener) {
        synchronized (this.lock) {
            // Attaching twice, or after close, throws IllegalStateException.
            if (!(!this.closed && this.listener == null)) {
                throw new IllegalStateException("Check failed.".toString());
            }
            this.listener = listener;
            int state = this.state;
            // A listener that attaches after the state is set still hears it, once, right here.
            if (state != 0) {
                listener.invoke(state);
            }
        }
    }

    public final void close() {
        synchronized (this.lock) {
            this.rtcOwner.close();
            this.buffer.close();
            this.closed = true;
            // Closing drops the listener without notifying it, and later setState calls only
            // validate their argument.
            this.listener = null;
        }
    }

    public final void checkIdle() {
        synchronized (this.lock) {
            if (this.closed || this.state != 0) {
                throw new IllegalStateException("Check failed.".toString());
            }
        }
    }

    /** setState under the name the media-failure task uses. */
    public final void fail(int state) {
        setState(state);
    }

    public final void ensureActive() {
        checkIdle();
    }

    /**
     * Accepts only 1, 2, 4 or 5. The first non-zero state sticks, except that 5 always overrides
     * it. Each call closes rtcOwner and buffer and reports the resulting state, even when it is
     * unchanged.
     */
    public final void setState(int state) {
        synchronized (this.lock) {
            if (!ArrayUtils.toSet(new Integer[]{1, 2, 4, 5}).contains(Integer.valueOf(state))) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
            if (!this.closed) {
                this.rtcOwner.close();
                this.buffer.close();
                // Example: after setState(2), setState(4) keeps 2, and after setState(5), a later
                // setState(2) still leaves 5.
                if (this.state == 0 || state == 5) {
                    this.state = state;
                }
                CallStateListener listener = this.listener;
                if (listener != null) {
                    // The listener runs while the lock is held.
                    listener.invoke(this.state);
                }
            }
        }
    }
}
