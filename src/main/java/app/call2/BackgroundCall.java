/*
 * Guards one background call under a single lock. An id is bound once, a final state is set once
 * (5 may overwrite it), and a single listener hears each change. Every setState and close releases
 * the RTC owner and the ICE preparation. The id must be bound while the state is still 0, because
 * ensureNotClosed rejects any non-zero state.
 */
package app.call2;

import java.util.UUID;

import collections.ArrayUtils;
import kotlin.jvm.internal.Intrinsics;
import text.StringChecks;
import transport.CallTransport;

/**
 * Holds one call's id, state and listener under lock. State starts at 0. Once it is non-zero, only
 * 5 can replace it.
 */
public final class BackgroundCall {
    public final IncomingOffer host;
    public final CallRtcOwner rtcOwner;
    public final CallIcePreparation preparation;
    public final CallTransport cache;
    /**
     * Every method that touches callId, state, listener or closed synchronizes on this object.
     */
    public final Object lock;
    public String callId;
    public int state;
    public CallStateListener listener;
    public boolean listenerNotified;
    public boolean closed;

    public BackgroundCall(IncomingOffer host) {
        this.host = host;
        this.rtcOwner = new CallRtcOwner();
        CallIcePreparation preparation = new CallIcePreparation();
        this.preparation = preparation;
        this.cache = new CallTransport(20, false);
        this.lock = new Object();
    }

    /**
     * Only one listener is allowed. A non-zero state is delivered immediately, so a late listener
     * does not miss it.
     */
    public final void setListener(CallStateListener listener) {
        synchronized (this.lock) {
            if (this.closed || this.listener != null) {
                throw new IllegalStateException("Check failed.");
            }
            this.listener = listener;
            int i = this.state;
            // Delivery happens inside the lock. A setState on another thread therefore cannot slip
            // in between storing the listener and this first notification.
            if (i != 0) {
                listener.invoke(i);
            }
        }
    }

    public final void close() {
        synchronized (this.lock) {
            // close does not reset state. After close, setState with a valid value does nothing
            // and ensureIdle fails.
            this.rtcOwner.close();
            this.preparation.close();
            this.closed = true;
            this.callId = null;
            this.listener = null;
        }
    }

    /**
     * The id can be set only once. Repeating the same id does nothing, and a different id throws.
     * length must lie in the offer's range.
     */
    public final void setCallId(String callId, double length) {
        synchronized (this.lock) {
            // Only canonical version-4 UUIDs are accepted.
            if (!Intrinsics.areEqual(UUID.fromString(callId).toString(), callId) || callId.charAt(14) != '4' || !StringChecks.containsChar("89ab", callId.charAt(19))) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
            // The id is validated first, so a malformed id throws IllegalArgumentException even on
            // a closed call. The nested synchronized is reentrant.
            ensureNotClosed();
            String previous = this.callId;
            // Repeating the bound id returns without a range check. Only the first binding is
            // checked against the offer's range.
            if (previous == null || previous.equals(callId)) {
                if (this.callId == null) {
                    if (!isInRange(length)) {
                        throw new IllegalStateException("Check failed.".toString());
                    }
                    this.callId = callId;
                }
            } else {
                throw new IllegalStateException("Check failed.".toString());
            }
        }
    }

    public final void ensureIdle() {
        synchronized (this.lock) {
            if (this.closed || this.state != 0 || this.callId != null || this.listener != null) {
                throw new IllegalStateException("Check failed.");
            }
        }
    }

    public final void ensureNotClosed() {
        synchronized (this.lock) {
            // A non-zero state counts as closed here, so binding an id or refreshing fails once
            // any state is set.
            if (this.closed || this.state != 0) {
                throw new IllegalStateException("Check failed.");
            }
        }
    }

    public final boolean isInRange(double length) {
        // Rejects NaN and infinities. NaN fails every comparison, and an infinite magnitude
        // exceeds MAX_VALUE.
        if (Math.abs(length) <= Double.MAX_VALUE) {
            OfferPayload offer = this.host.offer;
            // The range is half-open: rangeStart is accepted and rangeEnd is not.
            if (length >= offer.rangeStart && length < offer.rangeEnd) {
                return true;
            }
        }
        return false;
    }

    /** setState under the name the media-failure task uses. */
    public final void fail(int newState) {
        setState(newState);
    }

    /** ensureNotClosed and isInRange under the names the answer task uses. */
    public final void refresh() {
        ensureNotClosed();
    }

    public final boolean isValidAt(double now) {
        return isInRange(now);
    }

    /**
     * Accepts 1 to 5 only. Each call releases ICE resources and notifies the listener, even when
     * the stored state stays the same.
     */
    public final void setState(int newState) {
        synchronized (this.lock) {
            // 0 is rejected, so a call can never return to its initial state.
            if (!ArrayUtils.listOf(new Integer[]{1, 2, 3, 4, 5}).contains(newState)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // On a closed call, an invalid value still throws, but a valid one is dropped without
            // notifying the listener.
            if (!this.closed) {
                this.rtcOwner.close();
                this.preparation.close();
                // For example, at state 2, setState(3) keeps 2 and notifies 2, while setState(5)
                // stores 5 and notifies 5.
                if (this.state == 0 || newState == 5) {
                    this.state = newState;
                }
                CallStateListener listener = this.listener;
                if (listener != null) {
                    listener.invoke(this.state);
                }
            }
        }
    }
}
