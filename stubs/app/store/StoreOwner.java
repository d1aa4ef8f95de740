// Stand-in for Google datatransport's client-metrics holder (the event store it clears), written from its callers here.
package app.store;

public final class StoreOwner {
    public final app.metrics.MetricsStore store;

    public StoreOwner(app.metrics.MetricsStore store) {
        this.store = store;
    }
}
