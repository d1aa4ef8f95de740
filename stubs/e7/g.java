// Stand-in for WorkManager's constraint trackers' log tag.
package e7;

public final class g {
    public static final String a = "WM-ConstraintTracker";

    private g() {
    }
}
