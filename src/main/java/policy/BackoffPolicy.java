/*
 * Adds nothing of its own; all behaviour and kind handling come from lambdas.IndexedLambda.
 */
package policy;

/** The renewal scheduler of a call session; one class with lambdas.IndexedLambda. */
public class BackoffPolicy extends lambdas.IndexedLambda {
    public BackoffPolicy(int kind) {
        super(kind);
    }
}
