// Stand-in for WorkManager's constraint state, written from its callers here.
package constraint;

public abstract class ConstraintState {
}
