// Stand-in for the Flutter embedding's event stream handler, written from its callers here.
package je;

import io.flutter.plugin.common.EventChannel;

/** A stream handler whose onListen takes the sink as the event channel creates it. */
public interface i extends EventChannel.StreamHandler {
    void onListen(Object arguments, g events);

    @Override
    default void onListen(Object arguments, EventChannel.EventSink events) {
        onListen(arguments, events instanceof g ? (g) events : new h_2(events));
    }
}
