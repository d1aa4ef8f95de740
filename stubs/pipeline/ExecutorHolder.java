// Stand-in for kotlinx-coroutines' MutableSharedFlow; one class with pipeline.SignalSink.
package pipeline;

public interface ExecutorHolder extends SignalSink {
}
