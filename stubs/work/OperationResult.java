// Stand-in for WorkManager's Operation.State, written from its callers here.
package work;

/** The state an enqueue or cancel operation ended in. */
public abstract class OperationResult {
}
