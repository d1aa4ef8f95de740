// Stand-in for WorkManager's Tracer (trace sections of its operations); this stand-in traces nothing.
package workdata;

public class WorkTracer {
}
