/*
 * Journal-commit mutator for one TaskState: kind 22 asks for run and any other kind asks for
 * pause.
 */
package app.upload;

import app.transfer.PlaybackState;
import app.transfer.TaskState;
import callbacks.UnaryFunction;
import kotlin.Unit;

/**
 * Changes a cloud upload's intent inside a journal commit: kind 22 resumes it (run), 23 pauses it.
 * A finished or stopped upload keeps its intent; a change resets the retry count and start time.
 */
public final class StateTransition implements UnaryFunction {
    public final int kind;

    public StateTransition(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        TaskState task = (TaskState) obj;
        PlaybackState wanted = kind == 22 ? PlaybackState.run : PlaybackState.pause;
        // For example, an unfinished paused task under kind 22 becomes run with retryCount 0 and
        // startTime 0, while a task already running keeps its retry count.
        if (!task.isDone() && task.priority != PlaybackState.stop && task.priority != wanted) {
            task.priority = wanted;
            task.retryCount = 0;
            task.startTime = 0L;
        }
        return Unit.INSTANCE;
    }
}
