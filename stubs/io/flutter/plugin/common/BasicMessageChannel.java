// Stand-in for the Flutter embedding's basic message channel, written from its callers here.
package io.flutter.plugin.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A named channel of plain messages. Messages the Dart side sends (see send) reach the handler set
 * here; messages the app sends reach the handler kept for the channel's name in dartSide.
 */
public class BasicMessageChannel {
    /** Takes the answer to one message. */
    public interface Reply {
        void reply(Object reply);
    }

    /** Receives the messages of a channel and answers each through its reply. */
    public interface MessageHandler {
        void onMessage(Object message, Reply reply);
    }

    private static final Map<String, BasicMessageChannel> ACTIVE = new ConcurrentHashMap<>();
    /** Stands in for the Dart side: handlers, by channel name, of messages the app sends. */
    public static final Map<String, MessageHandler> dartSide = new ConcurrentHashMap<>();

    public final Object messenger;
    public final String name;
    public final Object codec;
    private volatile MessageHandler handler;

    public BasicMessageChannel(Object messenger, String name, Object codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setMessageHandler(MessageHandler handler) {
        this.handler = handler;
        if (handler != null) {
            ACTIVE.put(name, this);
        } else {
            ACTIVE.remove(name, this);
        }
    }

    /** Sends a message to the Dart side; with no Dart handler the reply gets null. */
    public void send(Object message, Reply callback) {
        MessageHandler dart = dartSide.get(name);
        Reply reply = callback != null ? callback : answer -> { };
        if (dart == null) {
            reply.reply(null);
        } else {
            // The message reaches the Dart handler as the same object, never encoded by the codec,
            // unlike Flutter, which sends it through the codec as bytes.
            dart.onMessage(message, reply);
        }
    }

    /** Delivers a message as the Dart side sends it; returns whether a handler took it. */
    public static boolean deliver(String channel, Object message, Reply reply) {
        BasicMessageChannel target = ACTIVE.get(channel);
        MessageHandler current = target != null ? target.handler : null;
        if (current == null) {
            reply.reply(null);
            return false;
        }
        current.onMessage(message, reply);
        return true;
    }
}
