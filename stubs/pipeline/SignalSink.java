// Stand-in for kotlinx-coroutines' FlowCollector / MutableSharedFlow emit, written from its callers here.
package pipeline;

public interface SignalSink {
    void emit(Object value);
}
