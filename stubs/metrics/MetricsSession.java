// Stand-in for Media3's analytics collector (event times and listener events), written from its callers here.
package metrics;

import android.os.SystemClock;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends playback analytics events to its listeners. An event is a one-argument function object
 * that is invoked with each listener.
 */
public class MetricsSession {
    /** The period that events are reported for; current may be null. */
    public static final class Tracks {
        public volatile Object current;
    }

    /** When and for which period an event happened. */
    public static final class EventTime {
        public final long realtimeMs;
        public final Object track;

        public EventTime(long realtimeMs, Object track) {
            this.realtimeMs = realtimeMs;
            this.track = track;
        }
    }

    public final Object clock;
    public final Tracks tracks = new Tracks();
    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
    public int lastEventId = -1;

    public MetricsSession(Object clock) {
        this.clock = clock;
    }

    public void addListener(Object listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public EventTime trackOf(Object track) {
        return new EventTime(SystemClock.elapsedRealtime(), track);
    }

    /** Records the event id and hands the event to every listener. */
    public void report(Object eventTime, int eventId, Object event) {
        lastEventId = eventId;
        for (Object listener : listeners) collections.CollectionUtils.invoke(event, listener);
    }
}
