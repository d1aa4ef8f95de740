package app.cache;

import coroutines.Continuation;
import continuations.ContinuationImpl;
import tasks.TaskRunner;

public final class ResumableTask extends ContinuationImpl {
	public final TaskRunner target;
	public Object result;
	public int resumeState;
	
	public ResumableTask(TaskRunner target, Continuation callback) {
		super(callback);
		this.target = target;
	}
	
	// Stores the result, flags the state as resumed and re-enters the task.
	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Only the sign bit is set, and the low bits are kept. For example, 2 becomes 0x80000002,
		// which is negative.
		this.resumeState |= Integer.MIN_VALUE;
		// Passes itself as the continuation so the task can read result and resumeState.
		return this.target.run(null, this);
	}
}
