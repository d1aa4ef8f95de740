// Stand-in for Play services' ListenerHolder.ListenerKey, written from its callers here.
package remote;

import java.util.Objects;

/** Names one listener of one type; equal keys name the same registration. */
public class ListenerKey {
    public final Object listener;
    public final String type;

    public ListenerKey(Object listener, String type) {
        this.listener = listener;
        this.type = type;
    }

    public String toIdString() {
        return type + "@" + System.identityHashCode(listener);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ListenerKey && ((ListenerKey) other).listener == listener
                && Objects.equals(((ListenerKey) other).type, type);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(listener) * 31 + Objects.hashCode(type);
    }
}
