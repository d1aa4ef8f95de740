// Stand-in for AndroidX window's WindowMetricsCalculator companion, written from its callers here.
package windowmetrics;

public final class MetricsCalculator {
    public static final MetricsCalculator INSTANCE = new MetricsCalculator();

    private MetricsCalculator() {
    }
}
