// Stand-in for the Flutter embedding's binary messenger, written from its callers here.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/** Carries binary messages on named channels between the app and the Dart side. */
public interface BinaryMessenger {
    /** Takes the answer to one message, null when there is none. */
    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    /** Receives the messages of one channel. */
    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    void send(String channel, ByteBuffer message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    default void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }
}
