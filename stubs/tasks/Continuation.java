// Stand-in for Play services' task continuation, written from its callers here.
package tasks;

/** Turns a completed task into the next result or task. */
public interface Continuation {
    Object then(Task task) throws Exception;
}
