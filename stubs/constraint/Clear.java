// Stand-in for WorkManager's constraints-met state, written from its callers here.
package constraint;

public final class Clear extends ConstraintState {
    public static final Clear INSTANCE = new Clear();
}
