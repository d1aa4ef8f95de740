package session;

/** A call being handed on: its call info, where the request came from, and whether to detach after. */
public final class ActiveCall {
    public final Object info;
    public final String source;
    public final boolean detach;

    public ActiveCall(Object info, String source, boolean detach) {
        this.info = info;
        this.source = source;
        this.detach = detach;
    }
}
