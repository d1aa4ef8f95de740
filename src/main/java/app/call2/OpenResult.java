package app.call2;

/** What a call wake does with the incoming and the outgoing call already running. */
public final class OpenResult {
    public final HandoffState incoming;
    public final HandoffState outgoing;

    public OpenResult(HandoffState incoming, HandoffState outgoing) {
        this.incoming = incoming;
        this.outgoing = outgoing;
    }
}
