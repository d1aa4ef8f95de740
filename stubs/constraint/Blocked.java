// Stand-in for WorkManager's constraints-not-met state, written from its callers here.
package constraint;

public final class Blocked extends ConstraintState {
    public final int reason;

    public Blocked(int reason) {
        this.reason = reason;
    }
}
