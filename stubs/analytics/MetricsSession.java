// Stand-in for Media3's analytics collector under the name some callers use, written from its callers here.
package analytics;

/** The collector of metrics.MetricsSession, with the names record and currentSession. */
public class MetricsSession extends metrics.MetricsSession {
    public MetricsSession(Object clock) {
        super(clock);
    }

    /** The event time of the period now being reported. */
    public metrics.MetricsSession.EventTime currentSession() {
        return trackOf(tracks.current);
    }

    /** Records eventId and hands event to every listener. */
    public void record(Object eventTime, int eventId, Object event) {
        report(eventTime, eventId, event);
    }
}
