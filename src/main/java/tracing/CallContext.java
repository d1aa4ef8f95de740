/*
 * Reads the per-thread slot that CallTrace owns and hands traced execution to
 * media.effect.CallContext. Subclasses add no code and reach both static methods through
 * inheritance.
 */
package tracing;

import app.call2.CallTrace;

/** The companion of CallTrace: the trace current on this thread, and running work under a trace. */
public class CallContext {
    /** The trace current on this thread, or null. */
    public static CallTrace current() {
        return (CallTrace) CallTrace.perThread.get();
    }

    /** Runs task (a supplier, function or runnable) with trace current on this thread. */
    public static Object runTraced(CallTrace trace, Object task) {
        return media.effect.CallContext.traced(trace, task);
    }
}
