/*
 * Mutable holder; negotiationTimer may be replaced after construction because the field is not
 * final.
 */
package app.call2;

/** This device's side of a call: the timer that retries negotiation. */
public class LocalCallState {
    public RetryScheduler negotiationTimer;

    public LocalCallState(RetryScheduler negotiationTimer) {
        this.negotiationTimer = negotiationTimer;
    }
}
