/*
 * Writes the same thread-local that CallContext.current reads, so whatever is bound here is what
 * current returns on this thread.
 */
package tracing;

/** The key of the trace bound to a thread (CallTrace's thread-local); one class with tracing.CallContext. */
public class TraceKey extends CallContext {
    /** Binds trace to this thread (null unbinds it). */
    public static void bind(app.call2.CallTrace trace) {
        if (trace == null) {
            // Removing the value drops the thread's entry instead of storing null.
            app.call2.CallTrace.perThread.remove();
        } else {
            app.call2.CallTrace.perThread.set(trace);
        }
    }
}
