// Stand-in for the Flutter embedding's StreamHandler as the orientation stream handler implements it, written from its callers here.
package je;

import io.flutter.plugin.common.EventChannel;

/** Starts a stream on listen with its sink; onCancel stops it. */
public interface StreamHandler extends EventChannel.StreamHandler {
    void onListen(Object arguments, SinkBase events);

    @Override
    default void onListen(Object arguments, EventChannel.EventSink events) {
        onListen(arguments, events instanceof SinkBase ? (SinkBase) events : new h_2(events));
    }
}
