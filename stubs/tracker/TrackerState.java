// Stand-in for WorkManager's constraint tracker, written from its callers here.
package tracker;

public class TrackerState {
    public Object value;
}
