/*
 * A call lifecycle state machine. start runs the transport, and onRemoteState stores telecom and
 * remote states and checks them for an end. startSessionIfReady runs the media, connected and
 * lease steps once each. end runs endHandler, releases the lease and calls endCallback. All entry
 * points share plain fields without locking.
 */
package app.call2;

import app.callback.ActionCallback;
import kotlin.jvm.internal.Intrinsics;
import app.call.ActionRunner;
import app.call.CallTask;

/**
 * Drives one call from start to end using the started, ended, mediaReady, answered and
 * needsSession flags. Once ended is set, every entry point returns early and no handler runs
 * again.
 */
public final class CallLifecycle {

    public final ActionCallback endHandler;
    public final CallFeedbackAction connectedHandler;
    public final ActionRunner transport;
    public final CallTask sessionFactory;
    public final boolean incoming;
    public final ActionCallback endCallback;
    public final ActionRunner mediaStarter;
    public final PeerTask sessionStarter;
    public boolean started;
    public boolean ended;
    public boolean mediaReady;
    public boolean mediaAttached;
    public CallAudioLease session;
    /**
     * These initial values match no branch in getStatusText or onRemoteState. A fresh call
     * therefore shows "Incoming voice call" until it starts.
     */
    public String telecomState = "unreconciled";
    public String remoteState = "idle";
    public boolean answered;
    public boolean needsSession;
    public boolean connectingNotified;
    public boolean evaluating;
    /** Whether the end feedback is on for this call, and the ringtone it needs; both must be set for it to run. */
    public boolean enabled;
    public Object ringtone;

    public CallLifecycle(boolean incoming, ActionRunner transport, CallTask sessionFactory, ActionRunner mediaStarter, ActionCallback endHandler, ActionCallback endCallback, CallFeedbackAction connectedHandler, PeerTask sessionStarter) {
        this.incoming = incoming;
        this.transport = transport;
        this.sessionFactory = sessionFactory;
        this.mediaStarter = mediaStarter;
        this.endHandler = endHandler;
        this.endCallback = endCallback;
        this.connectedHandler = connectedHandler;
        this.sessionStarter = sessionStarter;
    }

    public final void start() {
        // start runs at most once, and never after end. If the transport throws, the call ends
        // with FAILED instead of propagating the exception.
        if (ended || started) return;
        // started is set before the transport runs, so a start re-entered from the transport
        // returns at once. Only Exception is caught, so an Error still propagates.
        started = true;
        try {
            transport.invoke();
        } catch (final Exception ignored) {
            end(EndReason.FAILED);
        }
    }

    public final void end(final EndReason reason) {
        final ActionCallback delegate = endCallback;
        // end is idempotent. A second call returns before any handler runs, so each reason is
        // delivered at most once.
        if (ended) return;
        // ended is set before any handler runs, so an end called from inside endHandler or
        // endCallback also returns at once.
        ended = true;
        // The nested finally blocks still release the lease and notify endCallback when endHandler
        // or release throws. That exception then propagates to the caller.
        try {
            endHandler.invoke(reason);
        } finally {
            try {
                if (session != null) {
                    // The lease is released, but session still points at it, so later reads see
                    // the released lease.
                    session.release();
                }
            } finally {
                delegate.invoke(reason);
            }
        }
    }

    public final String getStatusText() {
        if (ended) return "Call ended";
        // Both connected texts need media ready, a held lease and telecom state "connecting". The
        // remote state then picks between them.
        if (mediaReady && session != null && session.isHeld() && telecomState.equals("connecting") && Intrinsics.areEqual(remoteState, "connected")) return "In voice call";
        if (mediaReady && session != null && session.isHeld() && telecomState.equals("connecting") && Intrinsics.areEqual(remoteState, "reconnecting")) return "Reconnecting…";
        if (started) {
            // An outgoing call whose telecom state is still "ringing" shows "Calling…". Every
            // other started call shows "Connecting…".
            if (!incoming && telecomState.equals("ringing")) return "Calling…";
            // For example, an incoming started call with telecom state "ringing" shows
            // "Connecting…".
            return "Connecting…";
        }
        // Only a call that was never started and has not ended gets this text, whatever its
        // direction.
        return "Incoming voice call";
    }

    public final void startSessionIfReady() {
        // Each step needs a started, answered, not-ended call with media ready. The evaluating
        // flag makes nested calls from the handlers below return at once.
        if (ended || !started || !mediaReady || !answered || evaluating) return;
        // guards against re-entrant evaluation while the steps below run
        evaluating = true;
        try {
            if (!mediaAttached) {
                // The flag is set before mediaStarter runs, so if mediaStarter throws, the media
                // step is not retried and the catch ends the call.
                mediaAttached = true;
                mediaStarter.invoke();
            }
            // mediaStarter or connectedHandler may end the call, so ended is checked again after
            // each of them.
            if (ended) return;
            if (telecomState.equals("connecting") && !connectingNotified) {
                // connectedHandler likewise runs only once, even if it throws.
                connectingNotified = true;
                connectedHandler.invoke();
            }
            // A lease is created at most once, and only when needsSession is set.
            if (ended || !needsSession || session != null) return;
            // A factory result that is not a CallAudioLease throws ClassCastException, which the
            // catch turns into end(FAILED).
            final CallAudioLease next = (CallAudioLease) sessionFactory.invoke();
            // Storing the lease before the checks below lets end(FAILED) from the catch release it
            // when isHeld fails or sessionStarter throws.
            session = next;
            // If the factory ended the call while it ran, the new lease is released right away. No
            // session is started for it.
            if (ended) {
                next.release();
                return;
            }
            // A lease that is not held throws. The catch below turns that into end(FAILED).
            if (!next.isHeld()) {
                throw new IllegalStateException("Check failed.");
            }
            sessionStarter.invoke();
        } catch (final Exception ignored) {
            // This end runs while evaluating is still true, so a startSessionIfReady triggered
            // from the end handlers returns at once.
            end(EndReason.FAILED);
        } finally {
            evaluating = false;
        }
    }

    /**
     * A null remote throws NullPointerException, and so does a null telecom. Both states are
     * stored before the end checks run.
     */
    public final void onRemoteState(final String telecom, final String remote) {
        // getClass forces the null check on remote before ended is read. A null telecom throws
        // only on a call that has not ended, at the first equals below.
        remote.getClass();
        if (ended) return;
        telecomState = telecom;
        remoteState = remote;
        // End reasons are checked in this order: answered elsewhere, revoked, remote failed,
        // telecom ended, then a lease that is no longer held.
        if (telecom.equals("answered_elsewhere")) {
            end(EndReason.ELSEWHERE);
        } else if (telecom.equals("revoked")) {
            end(EndReason.REVOKED);
        } else if (remote.equals("failed")) {
            end(EndReason.FAILED);
        } else if (telecom.equals("ended")) {
            end(EndReason.REMOTE);
        } else if (session != null && !session.isHeld()) {
            end(EndReason.FAILED);
        }
        // This also runs after an end above, where it returns at once because ended is set.
        startSessionIfReady();
    }
}
