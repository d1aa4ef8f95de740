package app.tracing;

/** Finds the call trace current on this thread; one class with tracing.CallContext. */
public class CallTraces extends tracing.CallContext {
}
