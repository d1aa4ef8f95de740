// Stand-in for the owner of a compiled suspend function (its static entry with receiver and continuation), written from its callers here.
package tasks;

/** Runs the suspend function: its result, or the suspended marker and resumes continuation later. */
public interface TaskRunner {
    Object run(Object receiver, kotlin.coroutines.Continuation<Object> continuation);
}
