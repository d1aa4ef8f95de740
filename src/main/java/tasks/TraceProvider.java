package tasks;

/** Finds the trace current on this thread; one class with tracing.CallContext. */
public class TraceProvider extends tracing.CallContext {
}
