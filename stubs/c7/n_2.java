// Stand-in for WorkManager's WorkConstraintsTracker, written from its callers here.
package c7;

import kotlinx.coroutines.channels.BufferOverflow;

/** The constraint states of a work spec's network request, tracked by controller a. */
public class n_2 {
    public final g a;

    public n_2(g controller) {
        this.a = controller;
    }

    /** A flow of the spec's network constraint states (app.async.SuspendBlock2 case 5 registers the callback). */
    public bg.g i(app.cloud.upload.q_2 spec) {
        return new bg.c_2(new app.async.SuspendBlock2(spec.constraints, a, null, 5), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, -2, BufferOverflow.SUSPEND);
    }
}
