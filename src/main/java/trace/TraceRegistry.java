package trace;

/** Finds the trace current on this thread; one class with tracing.CallContext. */
public class TraceRegistry extends tracing.CallContext {
}
