// Stand-in for a listener of a hub's events, written from its callers here.
package listeners;

public interface ListenerCallback {
    void dispatch(Object event, boolean replay);
}
