/*
 * Wraps the CleanupTicketHolder that a call reads its cleanup tickets from; the holder is fixed
 * once constructed.
 */
package app.calls;

import camera.session.CleanupTicketHolder;

/** A call's view of the cleanup tickets it holds. */
public class CallSnapshot {
    public final CleanupTicketHolder ticketHolder;

    public CallSnapshot(CleanupTicketHolder ticketHolder) {
        this.ticketHolder = ticketHolder;
    }
}
