package tasks;

/** The companion of Telemetry: finds the trace current on this thread; one class with tracing.CallContext. */
public class TelemetryDefaults extends tracing.CallContext {
}
