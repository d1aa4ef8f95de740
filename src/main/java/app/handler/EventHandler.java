package app.handler;

import io.flutter.plugin.common.EventChannel;

/** Holds the event sink events are sent to. */
public class EventHandler {
    public EventChannel.EventSink sink;
}
