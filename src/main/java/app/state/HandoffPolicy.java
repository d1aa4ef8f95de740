/*
 * Pure mapping from a call state to a handoff decision, with no side effects.
 */
package app.state;

import app.call2.CallState;
import app.call2.HandoffState;

/** Whether a call already running lets a call wake through. */
public final class HandoffPolicy {
    private HandoffPolicy() {
    }

    /** No call is FREE; a call that has ended or is ending is handed off; any other refuses. */
    public static HandoffState resolve(CallState state) {
        if (state == null) {
            return HandoffState.FREE;
        }
        // Any one of the four flags is enough: a state with only observedOnly set gives HAND_OFF,
        // and one with none set gives REFUSE.
        if (state.presentationEnded || state.endLatched || state.serverTerminal || state.observedOnly) {
            return HandoffState.HAND_OFF;
        }
        return HandoffState.REFUSE;
    }
}
