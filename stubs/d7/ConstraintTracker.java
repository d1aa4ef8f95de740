// Stand-in for WorkManager's ConstraintTracker, written from its callers here.
package d7;

import java.util.LinkedHashSet;
import java.util.Set;

/** Tracks one device state (e) for its listeners (d, under lock c); tracking runs while there are listeners. */
public abstract class ConstraintTracker {
    public final Object c = new Object();
    public final Set<Object> d = new LinkedHashSet<>();
    public Object e;

    /** The current state, read from the device. */
    public abstract Object a();

    /** Starts listening for changes of the state. */
    public abstract void c();

    /** Stops listening for changes of the state. */
    public abstract void stopTracking();
}
