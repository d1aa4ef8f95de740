// Stand-in for a listener of a hub's events, written from its callers here.
package hub;

public interface ListenerCallback {
    void onChanged(Object event, boolean allowed);
}
