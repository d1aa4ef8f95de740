// Stand-in for the Kotlin runtime's closeFinally; one class with cleanup.KeyCleanup, written from its callers here.
package resources;

public class KeyCleanup extends cleanup.KeyCleanup {
    /** Closes resource; with cause set, a failure of close is added to it as suppressed. */
    public static void cleanup(AutoCloseable resource, Throwable cause) {
        closeFinally(resource, cause);
    }
}
