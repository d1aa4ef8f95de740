// Stand-in for the Flutter embedding's event sink of one subscription, written from its callers here.
package je;

import io.flutter.plugin.common.EventChannel;
import java.util.concurrent.atomic.AtomicBoolean;

/** Hands the events of one subscription to the Dart side's receiver until the stream ends. */
public class h_2 implements g, EventSink, SinkBase, events.EventSink, channels.EventSink, channel.BoundEventSink {
    public final EventChannel.EventSink receiver;
    private final AtomicBoolean ended = new AtomicBoolean();

    public h_2(EventChannel.EventSink receiver) {
        this.receiver = receiver;
    }

    @Override
    public void success(Object event) {
        if (!ended.get() && receiver != null) {
            receiver.success(event);
        }
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        if (!ended.get() && receiver != null) {
            receiver.error(errorCode, errorMessage, errorDetails);
        }
    }

    /** Drops every later event, as after the Dart side cancels. */
    public void close() {
        ended.set(true);
    }

    @Override
    public void endOfStream() {
        if (!ended.getAndSet(true) && receiver != null) {
            receiver.endOfStream();
        }
    }
}
