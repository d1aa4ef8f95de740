// Stand-in for the Kotlin runtime's check helpers (a failed check throws IllegalStateException); one class with checks.Checks, written from its callers here.
package checks;

public class Analytics extends Checks {
    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
