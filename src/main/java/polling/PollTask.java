/*
 * Adds nothing; target and kind pass unchanged to tasks.PollTask, which does the work.
 */
package polling;

/** The poll task under the name some callers use; see {@link tasks.PollTask}. */
public final class PollTask extends tasks.PollTask {
    public PollTask(Object target, int kind) {
        super(target, kind);
    }
}
