/*
 * Adds nothing; target and kind pass unchanged to tasks.PollTask.
 */
package scheduling;

/** A task posted to a handler; one class with tasks.PollTask. */
public final class PollTask extends tasks.PollTask {
    public PollTask(Object target, int kind) {
        super(target, kind);
    }
}
