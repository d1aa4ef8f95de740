// Stand-in for WorkManager's constraint controllers' log tag.
package c7;

public final class o {
    public static final String a = "WM-NetworkRequestConstraintController";

    private o() {
    }
}
