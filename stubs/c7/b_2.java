// Stand-in for WorkManager's ConstraintsState.ConstraintsNotMet, written from its callers here.
package c7;

/** The constraints are not met; {@link #a} is the stop reason (7: constraint connectivity). */
public final class b_2 {
    public final int a;

    public b_2(int reason) {
        this.a = reason;
    }
}
