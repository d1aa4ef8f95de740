/*
 * An immutable pair of a leg's signalling client and its LegState. Neither reference changes after
 * construction.
 */
package app.call2;

import app.signaling.SignalingClient;

/** One leg of a call: its signalling client and the resumable state of its session. */
public class CallLeg {
    public final SignalingClient signaling;
    public final LegState state;

    public CallLeg(SignalingClient signaling, LegState state) {
        this.signaling = signaling;
        this.state = state;
    }
}
