// Stand-in for a library session that is open until closed, written from its callers here.
package session;

public class Session {
    public boolean active = true;

    public boolean isActive() {
        return active;
    }

    public void close() {
        active = false;
    }
}
