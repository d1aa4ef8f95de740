// Stand-in for WorkManager's ConstraintsState.ConstraintsMet.
package c7;

/** The constraints are met. */
public final class a_2 {
    public static final a_2 a = new a_2();

    private a_2() {
    }
}
