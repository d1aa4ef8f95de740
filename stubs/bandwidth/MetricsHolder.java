// Stand-in for Media3's bandwidth meter as its network type listener holds it, written from its callers here.
package bandwidth;

public final class MetricsHolder {
    public final NetworkMetrics metrics;

    public MetricsHolder(NetworkMetrics metrics) {
        this.metrics = metrics;
    }
}
