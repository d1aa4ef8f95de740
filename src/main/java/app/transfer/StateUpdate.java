/*
 * Callback that points a TaskState at a CloudUploadPlan when the two are compatible. Mode 0 also
 * stops the task and resets its retry bookkeeping. Compatibility is tried in both directions: if
 * the task's request rejects the plan with ShareException, the plan's check against the request
 * runs next. Any exception from that second check propagates out of invoke.
 */
package app.transfer;

import callbacks.UnaryFunction;
import kotlin.Unit;

public final class StateUpdate implements UnaryFunction {
    public final int mode;
    public final CloudUploadPlan target;

    /**
     * Selects mode 0. A null plan skips the compatibility step, so only the stop reset applies.
     */
    public StateUpdate(CloudUploadPlan target, ResumableUpload unused) {
        this.mode = 0;
        this.target = target;
    }

    public StateUpdate(ResumableUpload unused, CloudUploadPlan target) {
        this.mode = 1;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                CloudUploadPlan plan = this.target;
                TaskState task = (TaskState) obj;
                task.getClass();
                Unit result = Unit.INSTANCE;
                if (plan != null) {
                    try {
                        // Lets the checked ShareException be caught below.
                        if (false) {
                            throw (ShareException) null;
                        }
                        // The request is replaced only when it is compatible and the task is not
                        // done; a done task keeps its request.
                        task.request.assertCompatible(plan);
                        if (!task.isDone()) {
                            task.request = plan;
                        }
                    } catch (ShareException ex) {
                        // Nothing is replaced on this path. If this reverse check also throws, the
                        // exception escapes invoke.
                        plan.assertCompatible(task.request);
                    }
                }
                // Done tasks and tasks already at stop are left alone. Otherwise priority becomes
                // stop, and retryCount and startTime are set to zero.
                if (!task.isDone() && task.priority != PlaybackState.stop) {
                    task.priority = PlaybackState.stop;
                    task.retryCount = 0;
                    task.startTime = 0L;
                }
                return result;
            }

            // Mode 1 does not check the plan for null and skips the stop reset.
            default: {
                CloudUploadPlan plan = this.target;
                TaskState state = (TaskState) obj;
                state.getClass();
                Unit result = Unit.INSTANCE;
                try {
                    // Lets the checked ShareException be caught below.
                    if (false) {
                        throw (ShareException) null;
                    }
                    state.request.assertCompatible(plan);
                    if (!state.isDone()) {
                        state.request = plan;
                    }
                } catch (ShareException ex) {
                    plan.assertCompatible(state.request);
                }
                return result;
            }
        }
    }
}
