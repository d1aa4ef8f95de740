/*
 * id is final, so a ticket's identity never changes after construction.
 */
package app.base;

/** A cleanup ticket; tickets that share an id stand for the same work. */
public class CallTicket {
    public final String id;

    public CallTicket(String id) {
        this.id = id;
    }
}
