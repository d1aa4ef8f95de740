// Stand-in for the Kotlin runtime's check and error helpers (each throws IllegalStateException); one class with checks.Analytics, written from its callers here.
package support;

public class Analytics extends checks.Analytics {
    /** A when with no matching branch. */
    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
