/*
 * Checks a foreground request for running work before letting it proceed. The work is looked up by
 * the text form of its id, and only work that exists and has not finished reaches the parent's
 * invoke.
 */
package app.call;

import android.content.Context;

import java.util.UUID;

import work.ForegroundInfo;

/**
 * Kind 0 moves running work into the foreground: it shows the work's foreground notification,
 * and fails when the work is unknown or has already finished.
 */
public final class CallSession extends h7.p_2 {

    public CallSession(h7.q_2 updater, UUID id, ForegroundInfo foregroundInfo, Context context, int kind) {
        super(updater, id, foregroundInfo, context, kind);
    }

    @Override
    public Object invoke() {
        // Only kind 0 has a step here. Any other kind throws before the work record is looked up.
        if (kind != 0) {
            throw new IllegalStateException("Unknown foreground step " + kind);
        }
        // A missing record and a finished one both raise the same exception, so callers cannot
        // tell them apart.
        g7.q_2 spec = updater.c.j(id.toString());
        // States coded from 0: 2 succeeded, 3 failed and 5 cancelled are finished.
        if (spec == null || spec.b == 2 || spec.b == 3 || spec.b == 5) {
            throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker "
                    + "signals completion of work by returning an instance of Result.");
        }
        // This step is reached only after the check has passed.
        return super.invoke();
    }
}
