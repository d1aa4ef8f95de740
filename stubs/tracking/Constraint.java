// Stand-in for WorkManager's constraint controller, written from its callers here.
package tracking;

public interface Constraint {
    /** Whether the tracked value blocks the work. */
    boolean matches(Object value);

    /** The stop reason reported when it blocks. */
    int reason();
}
