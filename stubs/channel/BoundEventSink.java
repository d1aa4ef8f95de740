// Stand-in for the Flutter embedding's event sink bound to its channel, written from its callers here.
package channel;

public interface BoundEventSink extends EventSink, ResultSink {
}
