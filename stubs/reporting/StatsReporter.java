// Stand-in for a reporter of stats samples, written from its callers here.
package reporting;

public interface StatsReporter {
    void report(String name, int value);
}
