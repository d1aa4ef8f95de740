// Stand-in for Play services' ListenerHolder, written from its callers here.
package listeners;

/** A listener with its key; the key is cleared once another holder takes over. */
public class ListenerHolder {
    public final Object listener;
    public Object key;

    public ListenerHolder(Object listener, Object key) {
        this.listener = listener;
        this.key = key;
    }
}
