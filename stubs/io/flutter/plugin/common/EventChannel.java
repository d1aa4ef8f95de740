// Stand-in for the Flutter embedding's event channel, written from its callers here.
package io.flutter.plugin.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A named stream of events from the app to the Dart side; listen and cancel act as the Dart side. */
public class EventChannel {
    /** Where the app sends the events of one stream. */
    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }

    /** Starts and stops a stream when the Dart side listens and cancels. */
    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    private static final Map<String, EventChannel> ACTIVE = new ConcurrentHashMap<>();

    public final Object messenger;
    public final String name;
    private volatile StreamHandler handler;
    private volatile je.h_2 sink;

    public EventChannel(Object messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        this.handler = handler;
        if (handler != null) {
            ACTIVE.put(name, this);
        } else {
            ACTIVE.remove(name, this);
        }
    }

    /** Subscribes the Dart side's receiver to the named stream; returns whether a handler took it. */
    public static boolean listen(String channel, Object arguments, EventSink receiver) {
        EventChannel target = ACTIVE.get(channel);
        StreamHandler current = target != null ? target.handler : null;
        if (current == null) {
            return false;
        }
        je.h_2 events = new je.h_2(receiver);
        // A second listen only replaces the sink, without calling onCancel first, unlike Flutter's
        // EventChannel, which cancels the earlier stream before calling onListen again.
        target.sink = events;
        current.onListen(arguments, events);
        return true;
    }

    /** Ends the Dart side's subscription to the named stream; later events are dropped. */
    public static void cancel(String channel, Object arguments) {
        EventChannel target = ACTIVE.get(channel);
        StreamHandler current = target != null ? target.handler : null;
        if (current != null) {
            je.h_2 events = target.sink;
            target.sink = null;
            if (events != null) {
                events.close();
            }
            current.onCancel(arguments);
        }
    }
}
