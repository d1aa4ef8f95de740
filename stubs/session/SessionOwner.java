// Stand-in for the holder of a library session, written from its callers here.
package session;

public final class SessionOwner {
    public final Session session;

    public SessionOwner(Session session) {
        this.session = session;
    }
}
