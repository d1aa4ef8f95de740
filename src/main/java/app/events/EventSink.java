/*
 * An EventChannel sink that also takes QueueEvent objects through offer.
 */
package app.events;

import app.queue.QueueEvent;
import io.flutter.plugin.common.EventChannel;

/** An event sink that also takes queued events. */
public interface EventSink extends EventChannel.EventSink {
    void offer(QueueEvent event);
}
