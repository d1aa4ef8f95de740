/*
 * A subclass of Call that adds per-call media flags and end bookkeeping. Its helpers read the
 * policy and the active flag that Call holds, and notifyStateChanged passes the call to
 * CallManager to refresh its notification.
 */
package app.call2;

import android.content.Context;

import callbacks.ValueSupplier;

/**
 * The call object that the call manager, services, activities and notifications hold; its state
 * and behaviour live in Call. It adds the audio start state the media layer keeps per call.
 */
public class CallAudioController extends Call {
    public boolean incomingUiShown;
    public boolean audioFailed;
    public boolean speakerRequested;
    public boolean videoRequested;
    public boolean speakerActive;
    /** The media session and peer of the call once media has started. */
    public Object session;
    public Object peer;
    public Object state;
    /**
     * endState is created with the controller and never replaced, so holders can keep the
     * reference.
     */
    public final CallEndState endState = new CallEndState();

    public CallAudioController(Context context, String callType, ValueSupplier completionCallback, boolean enforcePolicy) {
        super(context, callType, completionCallback, enforcePolicy);
    }

    /** Re-posts the call notification after a change of call state. */
    public final void notifyStateChanged() {
        CallManager.updateCallNotification(this);
    }

    /** The call's session policy. */
    public final CallLifecycle callSession() {
        // The cast goes through Object, so a policy of another type fails with ClassCastException
        // only at run time.
        return (CallLifecycle) (Object) getPolicy();
    }

    /** The status line of the call notification. */
    public final String describeStatus() {
        return callSession().getStatusText();
    }

    /** A snapshot of whether the call's audio is paused (not active). */
    public final State state() {
        // paused is the inverse of Call's active flag, copied at this moment. Later changes do not
        // affect the returned State.
        return new State(!this.active);
    }

    /** Audio state of a call at one moment. */
    public static final class State {
        public final boolean paused;

        public State(boolean paused) {
            this.paused = paused;
        }
    }
}
