/*
 * Immutable pair of a call id and a peer user id, passed around to name a call's other side.
 */
package app.call2;

/** Whom a call is with: its call id and the peer's user id. */
public final class CallTarget {
    public final String callId;
    public final String peer;

    public CallTarget(String callId, String peer) {
        this.callId = callId;
        this.peer = peer;
    }
}
