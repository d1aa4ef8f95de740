// Stand-in for Media3's listener set, written from its callers here.
package media;

import java.util.concurrent.CopyOnWriteArraySet;

/** Listeners that each event is handed to in turn. */
public class ListenerSet {
    /** What one event does to one listener. */
    public interface Event {
        void invoke(Object listener);
    }

    public final CopyOnWriteArraySet<Object> listeners = new CopyOnWriteArraySet<>();

    /** Hands event to every listener; eventFlag names the kind of event. */
    public void sendEvent(int eventFlag, Event event) {
        for (Object listener : listeners) {
            event.invoke(listener);
        }
    }
}
