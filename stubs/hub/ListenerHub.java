// Stand-in for a hub of listeners and subscriptions by id, written from its callers here.
package hub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** Listeners are told of events under lock; subscriptions are kept by id. */
public class ListenerHub {
    public final Object lock = new Object();
    public final ArrayList<Object> listeners = new ArrayList<>();
    public final Map<String, Object> subscriptions = new LinkedHashMap<>();

    public Object find(String id) {
        synchronized (lock) {
            return subscriptions.get(id);
        }
    }

    public Object remove(String id) {
        synchronized (lock) {
            return subscriptions.remove(id);
        }
    }

    /** Tells every listener of event, counting it in metrics. */
    public void dispatch(Event event, metrics.Metrics metrics) {
        synchronized (lock) {
            if (metrics != null) metrics.count(event.id);
            for (int i = 0, n = listeners.size(); i < n; i++) {
                ((ListenerCallback) listeners.get(i)).onChanged(event, true);
            }
        }
    }
}
