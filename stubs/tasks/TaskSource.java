// Stand-in for Play services' TaskCompletionSource: the writable side of a task; it is itself the task it completes.
package tasks;

public class TaskSource extends Task {
    public final void setResult(Object value) {
        if (!finish(value, null, false)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public final void setException(Exception error) {
        if (!finish(null, error, false)) {
            throw new IllegalStateException("Task is already complete");
        }
    }
}
