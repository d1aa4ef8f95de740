// Stand-in for kotlinx-coroutines-android's delayed resume block, written from its callers here.
package app.task;

import kotlin.coroutines.Continuation;

/** Resumes a delayed continuation when the main handler runs it. */
public final class DelayedTask implements Runnable {
    public final Continuation<Object> continuation;

    public DelayedTask(Continuation<Object> continuation) {
        this.continuation = continuation;
    }

    @Override
    public void run() {
        continuation.resumeWith(kotlin.Unit.INSTANCE);
    }
}
