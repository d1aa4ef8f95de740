// Stand-in for a bundled library's registry entry that wraps a listener, written from its callers here.
package events;

public final class Action {
    public final Listener listener;

    public Action(Listener listener) {
        this.listener = listener;
    }
}
