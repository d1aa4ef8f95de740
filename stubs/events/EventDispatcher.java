// Stand-in for the Flutter embedding's pending event to an event sink, written from its callers here.
package events;

import channel.ResultSink;

public final class EventDispatcher {
    public ResultSink sink;
    public final Object payload;

    public EventDispatcher(ResultSink sink, Object payload) {
        this.sink = sink;
        this.payload = payload;
    }
}
