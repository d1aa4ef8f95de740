/*
 * Subclass of lambdas.IndexedLambda that adds only a constructor passing kind up.
 */
package coroutines;

/** The retry scheduler of a call session's queues; one class with lambdas.IndexedLambda. */
public class RetryPolicy extends lambdas.IndexedLambda {
    public RetryPolicy(int kind) {
        super(kind);
    }
}
