// Stand-in for WorkManager's constraint listener, written from its callers here.
package tracking;

public class Subscription {
    public final Constraint constraint;
    public final sink.StateSink sink;

    public Subscription(Constraint constraint, sink.StateSink sink) {
        this.constraint = constraint;
        this.sink = sink;
    }
}
