package tracing;

/** Finds the trace current on this thread; one class with tracing.CallContext. */
public class TraceLookup extends CallContext {
}
