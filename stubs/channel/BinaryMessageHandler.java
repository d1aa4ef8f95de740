// Stand-in for the Flutter embedding's binary message handler, written from its callers here.
package channel;

import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import messaging.BinaryReply;

public interface BinaryMessageHandler extends BinaryMessenger.BinaryMessageHandler {
    void onMessage(ByteBuffer message, BinaryReply reply);

    @Override
    default void onMessage(ByteBuffer message, BinaryMessenger.BinaryReply reply) {
        onMessage(message, reply == null || reply instanceof BinaryReply ? (BinaryReply) reply : reply::reply);
    }
}
