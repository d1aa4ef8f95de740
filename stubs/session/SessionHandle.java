// Stand-in for a paging session's handle, written from its callers here.
package session;

/** A paging session: its page loader, made on first use. */
public final class SessionHandle {
    public final kotlin.Lazy<RequestProcessor> loader;

    public SessionHandle(kotlin.Lazy<RequestProcessor> loader) {
        this.loader = loader;
    }
}
