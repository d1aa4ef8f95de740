// Stand-in for the Flutter embedding's stream handler, written from its callers here.
package channel;

import io.flutter.plugin.common.EventChannel;

/** Starts a stream on listen with its sink; onCancel stops it. */
public interface StreamHandler extends EventChannel.StreamHandler {
    void onListen(Object arguments, EventSink events);

    @Override
    default void onListen(Object arguments, EventChannel.EventSink events) {
        onListen(arguments, events instanceof BoundEventSink ? (BoundEventSink) events : new je.h_2(events));
    }
}
