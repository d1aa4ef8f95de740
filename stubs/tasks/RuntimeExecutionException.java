// Stand-in for Play services' wrapper of a failed task's exception, written from its callers here.
package tasks;

/** Unchecked carrier of the exception a task failed with. */
public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
