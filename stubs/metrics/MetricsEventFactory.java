// Stand-in for Media3's analytics listener event (a lambda picked by kind), written from its callers here.
package metrics;

/** The event of a MetricsSession report; kind names which listener call it makes. */
public final class MetricsEventFactory {
    public final int kind;

    public MetricsEventFactory(int kind) {
        this.kind = kind;
    }
}
