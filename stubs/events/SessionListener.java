// Stand-in for a peer session's listener of connection states and local candidates, written from its callers here.
package events;

public interface SessionListener extends handlers.SessionHandle {
    void onState(String state);
}
