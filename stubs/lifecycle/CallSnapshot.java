// Stand-in for a media player component that reports to Media3's analytics collector, written from its callers here.
package lifecycle;

/** A player component with the analytics collector its events go to. */
public class CallSnapshot {
    public final analytics.MetricsSession metrics;

    public CallSnapshot(analytics.MetricsSession metrics) {
        this.metrics = metrics;
    }
}
